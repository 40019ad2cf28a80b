package builders

/** Builds the C++ pieces of CppUnitTemplate: a set is declared as an array, int items[]. */
class CppUnitBuilder extends TestScriptBuilder("->", "bool", "std::string") {

  /** With expected, the variable is named identifier + "Expected", before any []. */
  def variableDeclaration(formula: String, identifier: String, expected: Boolean): String =
    declare(formula, identifier, if (expected) identifier + "Expected" else identifier)

  protected def declaration(typeName: String, name: String, isSet: Boolean): String =
    typeName + " " + name + (if (isSet) "[]" else "")
}
