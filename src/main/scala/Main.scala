/*
 * Turns a test suite XML file into a TestSuite, then picks the builder and template for the chosen
 * language and writes the script they render as UTF-8, printing the written path. readTestSuite
 * maps the suite's attributes and testCase elements onto the models, and variables turns each
 * stateVariable or operationParameter element into a Variable. Arguments that do not match the
 * usage print it to standard error and write nothing.
 */
import java.nio.charset.StandardCharsets
import java.nio.file.{Files, Paths}
import scala.collection.JavaConverters._
import scala.xml.{Node, NodeSeq, XML}
import builders.{CppUnitBuilder, JUnitBuilder}
import models._
import templates.txt.{CppUnitTemplate, JUnitTemplate}

/**
 * Reads a test suite file and writes its JUnit class, <className>.java, or its CppUnit fixture,
 * <className>.cpp, into the output folder, the current folder where none is given.
 */
object Main {

  def main(args: Array[String]): Unit = args match {
    // Matches only two or three arguments: ("junit", "s.xml") writes into ".", while a fourth
    // argument fails the guard and falls to the usage case.
    case Array(language @ ("junit" | "cppunit"), suiteFile, outputFolder @ _*) if outputFolder.size <= 1 =>
      val testSuite = readTestSuite(XML.loadFile(suiteFile))
      val (fileName, script) = if (language == "junit") {
        val builder = new JUnitBuilder
        (builder.className(testSuite) + ".java", JUnitTemplate(builder, testSuite))
      } else {
        val builder = new CppUnitBuilder
        (builder.className(testSuite) + ".cpp", CppUnitTemplate(builder, testSuite))
      }
      val folder = Paths.get(outputFolder.headOption.getOrElse("."))
      Files.createDirectories(folder)
      // Files.write with no options creates the file or overwrites an existing one.
      val path = Files.write(folder.resolve(fileName), script.body.getBytes(StandardCharsets.UTF_8))
      println(path)
    case _ => Console.err.println("Usage: <junit|cppunit> <suite file> [output folder]")
  }

  /**
   * A missing attribute reads as "", an unknown oracleStrategy name throws
   * IllegalArgumentException, and hasReturn is true only for exactly "true".
   */
  private def readTestSuite(suite: Node): TestSuite = new TestSuite(suite \@ "machineName",
    suite \@ "operationUnderTest", suite \@ "partitionStrategy", suite \@ "combinatorialCriteria",
    OracleStrategy.withName(suite \@ "oracleStrategy"),
    (suite \ "testCase").map(testCase => new TestCase(testCase \@ "id", (testCase \ "formula").text.trim,
      variables(testCase \ "stateVariable"), variables(testCase \ "operationParameter"),
      (testCase \@ "hasReturn") == "true")).asJava)

  /**
   * A variable with no value child gets an empty list, which is the empty set.
   */
  private def variables(nodes: NodeSeq): java.util.List[Variable] =
    nodes.map(variable => new Variable(variable \@ "identifier", (variable \ "value").map(_.text).asJava)).asJava
}
