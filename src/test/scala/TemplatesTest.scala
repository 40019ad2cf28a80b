/*
 * Builds one-case Counter suites in memory, renders them through both templates and checks the
 * fragments each produces. It tests which checks each oracle strategy turns on, how a call with no
 * return value is written, and that empty variable lists drop their section headers.
 */
import java.util.Collections.{emptyList, singletonList}
import org.junit.Assert._
import org.junit.Test
import builders.{CppUnitBuilder, JUnitBuilder}
import models._
import templates.txt.{CppUnitTemplate, JUnitTemplate}

class TemplatesTest {

  /**
   * With variables false, both the state variables and the parameters are empty lists. Otherwise
   * count and step each get the single value "1".
   */
  private def testSuite(strategy: OracleStrategy, hasReturn: Boolean, variables: Boolean): TestSuite = {
    def variable(identifier: String) =
      if (variables) singletonList(new Variable(identifier, singletonList("1"))) else emptyList[Variable]()
    new TestSuite("Counter", "inc", "Equivalence Classes", "Each Choice", strategy,
      singletonList(new TestCase("1", "count : NAT & step : NAT", variable("count"), variable("step"), hasReturn)))
  }

  /** Both scripts, JUnit first. */
  private def scripts(suite: TestSuite): Seq[String] =
    Seq(JUnitTemplate(new JUnitBuilder, suite).body, CppUnitTemplate(new CppUnitBuilder, suite).body)

  @Test def oracleStrategiesChooseTheChecks(): Unit = {
    import OracleStrategy._
    // strategy -> (invariant check, assertion around the call, expected state)
    val checks = Map(STATE_INVARIANT -> (true, false, false), STATE_VARIABLES -> (false, false, true),
      RETURN_VALUES -> (false, true, false), STATE_INVARIANT_VARIABLES -> (true, false, true),
      STATE_INVARIANT_RETURN_VALUES -> (true, true, false), STATE_VARIABLES_RETURN_VALUES -> (false, true, true),
      ALL -> (true, true, true))
    for ((strategy, (invariant, assertion, expected)) <- checks) {
      // The pattern needs exactly two scripts, JUnit then C++.
      val Seq(java, cpp) = scripts(testSuite(strategy, hasReturn = true, variables = true))
      assertEquals(strategy.toString, invariant, java.contains("@After\n\tpublic void checkInvariant()"))
      assertEquals(strategy.toString, invariant, cpp.contains("checkInvariant(); // calling check invariant"))
      assertEquals(strategy.toString, assertion, java.contains("assertEquals(counter.inc(step), "))
      assertEquals(strategy.toString, assertion, cpp.contains("CPPUNIT_ASSERT( counter->inc(step) == "))
      // The expected-state check counts only when both the countExpected declaration and its
      // comparison with getCount appear.
      assertEquals(strategy.toString, expected,
        java.contains("int countExpected;") && java.contains("assertEquals(counter.getCount(), countExpected);"))
      assertEquals(strategy.toString, expected,
        cpp.contains("int countExpected;") && cpp.contains("CPPUNIT_ASSERT( counter->getCount() == countExpected );"))
      // The header shows the readable name, such as "State Invariant and Return Values", not the
      // constant's name.
      assertTrue(strategy.toString, java.contains("* Oracle Strategy: " + strategy.getStrategy()))
    }
    // Even under ALL, hasReturn false leaves the call as a bare statement with no assertion around
    // it.
    val Seq(java, cpp) = scripts(testSuite(ALL, hasReturn = false, variables = true))
    assertTrue(java.contains("\n\t\tcounter.inc(step);") && !java.contains("assertEquals(counter.inc"))
    assertTrue(cpp.contains("\n\t\t\tcounter->inc(step);") && !cpp.contains("CPPUNIT_ASSERT( counter->inc"))
  }

  @Test def emptyListsLeaveOutTheirHeaders(): Unit = {
    // With no parameters, operationCall joins an empty list to "()", giving "inc();".
    for (script <- scripts(testSuite(OracleStrategy.ALL, hasReturn = false, variables = false))) {
      assertFalse(script.contains("// State"))
      assertFalse(script.contains("// Input Values"))
      assertTrue(script.contains("inc();"))
    }
    // The same suite with one variable of each kind brings back both headers.
    for (script <- scripts(testSuite(OracleStrategy.ALL, hasReturn = false, variables = true))) {
      assertTrue(script.contains("// State"))
      assertTrue(script.contains("// Input Values"))
    }
  }
}
