/*
 * Writes a one-case Counter suite into a temporary folder, runs Main.main as the command line
 * would, and checks fragments of the file it writes for each language, plus that bad arguments
 * write nothing.
 */
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import org.junit.Assert._
import org.junit.Test

class MainTest {

  /**
   * JUnit makes a new instance for each test method, so each test gets its own folder, holding
   * only the suite file at first.
   */
  private val folder = Files.createTempDirectory("suite")
  /**
   * The XML escapes decode to the formula "count : NAT & step : NAT & count + step <= 10".
   * RETURN_VALUES with hasReturn="true" makes the scripts assert on inc's result.
   */
  private val suiteFile = Files.write(folder.resolve("Counter.xml"),
    """<testSuite machineName="Counter" operationUnderTest="inc" partitionStrategy="Equivalence Classes"
      |    combinatorialCriteria="Each Choice" oracleStrategy="RETURN_VALUES">
      |  <testCase id="1" hasReturn="true">
      |    <formula>count : NAT &amp; step : NAT &amp; count + step &lt;= 10</formula>
      |    <stateVariable identifier="count"><value>3</value></stateVariable>
      |    <operationParameter identifier="step"><value>2</value></operationParameter>
      |  </testCase>
      |</testSuite>""".stripMargin.getBytes(StandardCharsets.UTF_8)).toString

  /** Runs Main as a user does and reads back the file that it wrote. */
  private def generate(language: String, fileName: String): String = {
    Main.main(Array(language, suiteFile, folder.toString))
    new String(Files.readAllBytes(folder.resolve(fileName)), StandardCharsets.UTF_8)
  }

  @Test def generatesTheJUnitClass(): Unit = {
    // The file name is machineName "Counter" plus the capitalized operation "Inc" plus "Test".
    val script = generate("junit", "CounterIncTest.java")
    assertTrue(script.contains("public class CounterIncTest {"))
    assertTrue(script.contains("counter = new Counter();"))
    // The Java body indents with two tabs, and the C++ body at 273 with three.
    assertTrue(script.contains("int count = 3;\n\t\tcounter.setCount(count);"))
    assertTrue(script.contains("assertEquals(counter.inc(step), /* Add expected value here */);"))
  }

  @Test def generatesTheCppUnitFixture(): Unit = {
    val script = generate("cppunit", "CounterIncTest.cpp")
    assertTrue(script.contains("class CounterIncTest : public CppUnit::TestFixture"))
    assertTrue(script.contains("counter = new Counter;"))
    assertTrue(script.contains("int count = 3;\n\t\t\tcounter->setCount(count);"))
    assertTrue(script.contains("CPPUNIT_ASSERT( counter->inc(step) == /* Add expected value here */ );"))
  }

  @Test def wrongArgumentsWriteNoFile(): Unit = {
    // "xunit" matches neither language, so the usage case runs.
    Main.main(Array("xunit", suiteFile, folder.toString))
    // Only Counter.xml remains in the folder, so nothing was written.
    assertEquals(1, Files.list(folder).count())
  }
}
