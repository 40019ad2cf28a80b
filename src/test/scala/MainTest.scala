import java.nio.charset.StandardCharsets
import java.nio.file.{Files, Path}
import org.junit.Assert._
import org.junit.Test

class MainTest {

  private val folder = Files.createTempDirectory("suite")
  private val suiteFile = Files.write(folder.resolve("Counter.xml"),
    """<testSuite machineName="Counter" operationUnderTest="inc" partitionStrategy="Equivalence Classes"
      |    combinatorialCriteria="Each Choice" oracleStrategy="RETURN_VALUES">
      |  <testCase id="1" hasReturn="true">
      |    <formula>count : NAT &amp; step : NAT &amp; count + step &lt;= 10</formula>
      |    <stateVariable identifier="count"><value>3</value></stateVariable>
      |    <operationParameter identifier="step"><value>2</value></operationParameter>
      |  </testCase>
      |</testSuite>""".stripMargin.getBytes(StandardCharsets.UTF_8)).toString

  private def read(path: Path): String = new String(Files.readAllBytes(path), StandardCharsets.UTF_8)

  @Test def generatesTheJUnitClass(): Unit = {
    Main.main(Array("junit", suiteFile, folder.toString))
    val script = read(folder.resolve("CounterIncTest.java"))
    assertTrue(script.contains("public class CounterIncTest {"))
    assertTrue(script.contains("counter = new Counter();"))
    assertTrue(script.contains("int count = 3;\n\t\tcounter.setCount(count);"))
    assertTrue(script.contains("assertEquals(counter.inc(step), /* Add expected value here */);"))
  }

  @Test def generatesTheCppUnitFixture(): Unit = {
    Main.main(Array("cppunit", suiteFile, folder.toString))
    val script = read(folder.resolve("CounterIncTest.cpp"))
    assertTrue(script.contains("class CounterIncTest : public CppUnit::TestFixture"))
    assertTrue(script.contains("counter = new Counter;"))
    assertTrue(script.contains("int count = 3;\n\t\t\tcounter->setCount(count);"))
    assertTrue(script.contains("CPPUNIT_ASSERT( counter->inc(step) == /* Add expected value here */ );"))
  }

  @Test def wrongArgumentsWriteNoFile(): Unit = {
    Main.main(Array("xunit", suiteFile, folder.toString))
    assertEquals(1, Files.list(folder).count())
  }
}
