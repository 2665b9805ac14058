/*
 * Entry points for a Java agent that receive the JVM's Instrumentation, either at startup
 * (premain) or on later attach (agentmain), log it and store it in the system properties so other
 * code can look it up.
 */
package eu.quavoria.javaagent;

import java.lang.instrument.Instrumentation;
import java.util.logging.Logger;

public class InternalJavaAgent {

	protected static final Logger LOG = Logger.getLogger("JavaAgent");

	/**
	 * A later call with a different instance replaces the stored one under this key.
	 */
	protected static final String PROPERTY = "java.lang.Instrumentation";

	public static void setInstrumentation(Instrumentation ins) {
		// Properties is a Hashtable, which rejects null values. The value is stored with put
		// because setProperty accepts only strings.
		if (ins != null)
			System.getProperties().put(PROPERTY, ins);
	}

	public static void premain(String args, Instrumentation in) {
		if (in != null) {
			LOG.info(new StringBuilder()
					.append("[DEBUG] eu.quavoria.javaagent.JavaAgent: PreMain called!\n\t- Arguments: ").append(args)
					.append("\n\t- Instrumentation: ").append(in).toString());
			setInstrumentation(in);
		}
	}

	public static void agentmain(String args, Instrumentation in) {
		if (in != null) {
			LOG.info(new StringBuilder().append(
					"[DEBUG] eu.quavoria.javaagent.JavaAgent: AgentMain called! (note that agent was loaded later dynamically by itself)\n\t- Arguments: ")
					.append(args).append("\n\t- Instrumentation: ").append(in).toString());
			setInstrumentation(in);
		}
	}
}
