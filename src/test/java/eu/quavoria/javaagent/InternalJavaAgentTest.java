/*
 * Checks that the agent stores an Instrumentation in the system properties, both at startup and
 * after loading its jar into this running JVM.
 */
package eu.quavoria.javaagent;

import static org.junit.Assert.*;

import com.sun.tools.attach.VirtualMachine;
import java.lang.instrument.Instrumentation;
import org.junit.Test;

public class InternalJavaAgentTest {

	static Object stored() {
		return System.getProperties().get(InternalJavaAgent.PROPERTY);
	}

	@Test
	public void start() {
		Object ins = stored();
		assertTrue(ins instanceof Instrumentation);
		// A null argument must not replace the stored instance.
		InternalJavaAgent.setInstrumentation(null);
		assertSame(ins, stored());
	}

	@Test
	public void attach() throws Exception {
		// Cleared first, so only the attach below can set it again.
		System.getProperties().remove(InternalJavaAgent.PROPERTY);
		VirtualMachine vm = VirtualMachine.attach("" + ProcessHandle.current().pid());
		vm.loadAgent(System.getProperty("jar"));
		vm.detach();
		assertTrue(stored() instanceof Instrumentation);
	}
}
