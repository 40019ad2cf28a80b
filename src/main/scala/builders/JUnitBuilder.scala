package builders

/** Builds the Java pieces of JUnitTemplate: a set is declared as an array, int[] items. */
class JUnitBuilder extends TestScriptBuilder(".", "boolean", "String") {

  def variableDeclaration(formula: String, identifier: String): String = declare(formula, identifier, identifier)

  protected def declaration(typeName: String, name: String, isSet: Boolean): String =
    typeName + (if (isSet) "[] " else " ") + name
}
