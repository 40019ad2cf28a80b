package builders

import scala.collection.JavaConverters._
import models.{TestSuite, Variable}

/**
 * What the JUnit and CppUnit builders share: the names, the calls and the values of a test script.
 * A variable's type comes from its typing conjunct in the test case's B formula, the first conjunct
 * that starts with the identifier followed by ":" or "<:".
 *
 * @param accessor how a member of the instance is reached, "." or "->"
 * @param booleanType the type of a BOOL value
 * @param stringType the type of a STRING value
 */
abstract class TestScriptBuilder(accessor: String, booleanType: String, stringType: String) {

  private val setType = """(?:POW1?|FIN1?)\((.*)\)""".r

  /** Declares name with the element type of a set, when isSet, or with the type itself. */
  protected def declaration(typeName: String, name: String, isSet: Boolean): String

  def className(testSuite: TestSuite): String =
    testSuite.getMachineName() + testSuite.getOperationUnderTest().capitalize + "Test"

  def variableAttribution(formula: String, identifier: String, values: java.util.List[String]): String = {
    val literals = values.asScala.map(value => if (value == "TRUE" || value == "FALSE") value.toLowerCase else value)
    if (typing(formula, identifier)._2) literals.mkString("{", ", ", "}") else literals.mkString
  }

  def setCall(instance: String, identifier: String): String =
    instance + accessor + "set" + identifier.capitalize + "(" + identifier + ")"

  def getCall(instance: String, identifier: String): String =
    instance + accessor + "get" + identifier.capitalize + "()"

  def operationCall(instance: String, operation: String, parameters: java.util.List[Variable]): String =
    instance + accessor + operation + parameters.asScala.map(_.getIdentifier()).mkString("(", ", ", ")")

  protected def declare(formula: String, identifier: String, name: String): String = {
    val (typeName, isSet) = typing(formula, identifier)
    declaration(typeName, name, isSet)
  }

  /** The type of the identifier, or of its elements, and whether it is a set. */
  private def typing(formula: String, identifier: String): (String, Boolean) = {
    val conjunct = ("""\Q""" + identifier + """\E\s*(<?:)\s*(.*)""").r
    formula.split("&").map(_.trim).collectFirst { case conjunct(relation, set) => (relation, set) } match {
      case Some(("<:", set)) => (scalarType(set), true)
      case Some((_, setType(elements))) => (scalarType(elements.trim), true)
      case Some((_, set)) => (scalarType(set), false)
      case None => ("int", false)
    }
  }

  private def scalarType(set: String): String = set match {
    case "BOOL" => booleanType
    case "STRING" => stringType
    case _ => "int"
  }
}
