/*
 * Checks both builders against a table of formulas: the declaration that each one derives from the
 * typing conjunct, and the literal that each writes for a list of values.
 */
import java.util.Arrays.asList
import org.junit.Assert._
import org.junit.Test
import builders.{CppUnitBuilder, JUnitBuilder}

class BuildersTest {

  private val java = new JUnitBuilder
  private val cpp = new CppUnitBuilder

  @Test def typingConjunctGivesTheType(): Unit = {
    // formula -> (Java, C++, C++ expected) declarations of x
    val declarations = Map(
      "x : BOOL" -> ("boolean x", "bool x", "bool xExpected"),
      "x : STRING" -> ("String x", "std::string x", "std::string xExpected"),
      "x <: NAT" -> ("int[] x", "int x[]", "int xExpected[]"),
      "x : POW(BOOL)" -> ("boolean[] x", "bool x[]", "bool xExpected[]"),
      "x:POW1(STRING)" -> ("String[] x", "std::string x[]", "std::string xExpected[]"),
      "x : FIN(0..9)" -> ("int[] x", "int x[]", "int xExpected[]"),
      "x : FIN1(NAT1)" -> ("int[] x", "int x[]", "int xExpected[]"),
      "x : 0..9" -> ("int x", "int x", "int xExpected"),
      "xs : BOOL & x > 1 & x  : NAT & x : BOOL" -> ("int x", "int x", "int xExpected"),
      "x > 1" -> ("int x", "int x", "int xExpected"))
    // In the "xs : BOOL & ..." row, "xs : BOOL" fails because the whole conjunct must match, and
    // "x > 1" has no ":" or "<:". So "x  : NAT" is the first match and gives int, and the later "x
    // : BOOL" is ignored. With no typing conjunct at all, as in "x > 1", the type falls back to
    // int.
    for ((formula, (javaDeclaration, cppDeclaration, cppExpected)) <- declarations) {
      assertEquals(formula, javaDeclaration, java.variableDeclaration(formula, "x"))
      assertEquals(formula, cppDeclaration, cpp.variableDeclaration(formula, "x", false))
      assertEquals(formula, cppExpected, cpp.variableDeclaration(formula, "x", true))
    }
  }

  @Test def valuesAreWrittenAsLiterals(): Unit = {
    // variableAttribution is shared by both builders, so the same expected strings hold for each.
    for (builder <- Seq(java, cpp)) {
      assertEquals("{true, false}", builder.variableAttribution("x <: BOOL", "x", asList("TRUE", "FALSE")))
      // The "y : NAT" conjunct is skipped, and x's POW(NAT) makes it a set, hence the braces.
      assertEquals("{1, 4}", builder.variableAttribution("y : NAT & x : POW(NAT)", "x", asList("1", "4")))
      // An empty value list on a set still gives "{}", not "".
      assertEquals("{}", builder.variableAttribution("x <: NAT", "x", asList()))
      assertEquals("false", builder.variableAttribution("x : BOOL", "x", asList("FALSE")))
      // String values pass through unchanged, quotes included.
      assertEquals("\"a\"", builder.variableAttribution("x : STRING", "x", asList("\"a\"")))
      assertEquals("7", builder.variableAttribution("x : NAT", "x", asList("7")))
    }
  }
}
