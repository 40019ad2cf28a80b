/*
 * Renders a JUnit test class as Java source text from a TestSuite, with JUnitBuilder supplying the
 * class name and each declaration, assignment, setter, getter and operation-call fragment. The
 * suite's machine name names the type under test, which is held in a lower-cased field and
 * re-created in setUp before every test. The suite's oracle strategy decides what checks are
 * emitted: an After stub for invariants, assertEquals around the operation call, and per-variable
 * expected-value assertions. Each test case becomes one test method that sets state variables,
 * declares inputs and then calls the operation.
 */
package templates.txt

import builders._
import models._
import twirl.api.TemplateMagic._

/**
 * Twirl text template taking two arguments; Template2 lets callers use it as a two-argument
 * function producing Txt.
 */
object JUnitTemplate extends twirl.api.BaseScalaTemplate[twirl.api.Txt,twirl.api.Format[twirl.api.Txt]](twirl.api.TxtFormat) with twirl.api.Template2[JUnitBuilder,TestSuite,twirl.api.Txt] {

  /**
   * Builds the whole output in one pass, so the Java text follows the order of the fragments below
   * and of testSuite.getTestCases().
   */
  def apply(builder: JUnitBuilder, testSuite: TestSuite):twirl.api.Txt = {
    // Concatenates the nested fragment sequences into a single Txt; raw pieces are emitted
    // verbatim, and displayed values are converted to text.
    _display_ {

// The public class name comes from builder.className(testSuite), while the field type and
// constructor use the machine name. For example, machine "Stack" yields "private Stack stack;" and
// "stack = new Stack();". The "// State" and "// Input Values" markers appear only when their
// lists are non-empty. With RETURN_VALUES, only a test case that hasReturn() gets its call wrapped
// in assertEquals; otherwise the bare call ends in a semicolon. With ALL, the output includes the
// invariant stub, the return assertion and one Expected declaration plus getter assertion per
// state variable.
Seq(format.raw("""
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import static org.junit.Assert.*;
"""),_display_(Seq(defining(testSuite.getMachineName()) { className =>_display_(Seq(format.raw("""
/**
* Machine: """),_display_(Seq(testSuite.getMachineName())),format.raw("""
* Operation: """),_display_(Seq(testSuite.getOperationUnderTest())),format.raw("""
*
* Partition Strategy: """),_display_(Seq(testSuite.getPartitionStrategy())),format.raw("""
* Combination Strategy: """),_display_(Seq(testSuite.getCombinatorialCriteria())),format.raw("""
* Oracle Strategy: """),_display_(Seq(testSuite.getOracleStrategy().getStrategy())),format.raw("""
*/
public class """),_display_(Seq(builder.className(testSuite))),format.raw(""" """),format.raw("""{"""),format.raw(""" 

	private """),_display_(Seq(className)),format.raw(""" """),_display_(Seq(className.toLowerCase())),format.raw(""";

	@Before
	public void setUp() throws Exception """),format.raw("""{"""),format.raw("""
		"""),_display_(Seq(className.toLowerCase())),format.raw(""" = new """),_display_(Seq(className)),format.raw("""();
	"""),format.raw("""}"""),format.raw(""" 
	"""),_display_(Seq(if(testSuite.getOracleStrategy() == OracleStrategy.STATE_INVARIANT || 
        testSuite.getOracleStrategy() == OracleStrategy.STATE_INVARIANT_RETURN_VALUES ||
        testSuite.getOracleStrategy() == OracleStrategy.STATE_INVARIANT_VARIABLES ||
        testSuite.getOracleStrategy() == OracleStrategy.ALL) {_display_(Seq(format.raw("""
	@After
	public void checkInvariant() throws Exception """),format.raw("""{"""),format.raw("""
		// implement something to check the state invariants
	"""),format.raw("""}"""),format.raw("""
	""")))})),format.raw("""
	"""),_display_(Seq(for( testCase <- testSuite.getTestCases()) yield {_display_(Seq(format.raw("""
	/**
	* Test Case """),_display_(Seq(testCase.getId())),format.raw("""
	* Formula: """),_display_(Seq(testCase.getFormula())),format.raw("""
	*/
	@Test
	public void testCase"""),_display_(Seq(testCase.getId())),format.raw("""() """),format.raw("""{"""),format.raw("""
		"""),_display_(Seq(if(!testCase.getStateVariables().isEmpty()) {_display_(Seq(format.raw("""// State """)))})),format.raw(""" """),format.raw(""" """),_display_(Seq(for( variable <- testCase.getStateVariables()) yield {_display_(Seq(format.raw("""
		"""),_display_(Seq(builder.variableDeclaration(testCase.getFormula(), variable.getIdentifier()) + " = " + builder.variableAttribution(testCase.getFormula(), variable.getIdentifier(), variable.getValues()))),format.raw(""";
		"""),_display_(Seq(builder.setCall(className.toLowerCase(), variable.getIdentifier()))),format.raw(""";
		""")))})),format.raw(""" """),format.raw("""
		"""),_display_(Seq(if(!testCase.getOperationParameters().isEmpty()) {_display_(Seq(format.raw("""// Input Values """)))})),format.raw(""" """),format.raw(""" """),_display_(Seq(for( parameter <- testCase.getOperationParameters()) yield {_display_(Seq(format.raw("""
		"""),_display_(Seq(builder.variableDeclaration(testCase.getFormula(), parameter.getIdentifier()) + " = " + builder.variableAttribution(testCase.getFormula(), parameter.getIdentifier(), parameter.getValues()) + ";")),format.raw("""
		""")))})),format.raw(""" """),format.raw("""
		"""),_display_(Seq(if(testCase.hasReturn() && 
    	(testSuite.getOracleStrategy() == OracleStrategy.RETURN_VALUES ||
        testSuite.getOracleStrategy() == OracleStrategy.STATE_INVARIANT_RETURN_VALUES ||
        testSuite.getOracleStrategy() == OracleStrategy.STATE_VARIABLES_RETURN_VALUES ||
        testSuite.getOracleStrategy() == OracleStrategy.ALL)) {_display_(Seq(format.raw("""
		assertEquals("""),_display_(Seq(builder.operationCall(className.toLowerCase(), testSuite.getOperationUnderTest(), testCase.getOperationParameters()))),format.raw(""", /* Add expected value here */);
		""")))} else {_display_(Seq(format.raw("""
		"""),_display_(Seq(builder.operationCall(className.toLowerCase(), testSuite.getOperationUnderTest(), testCase.getOperationParameters()))),format.raw(""";
		""")))})),format.raw("""
		"""),_display_(Seq(if(testSuite.getOracleStrategy() == OracleStrategy.STATE_VARIABLES || 
		testSuite.getOracleStrategy() == OracleStrategy.STATE_INVARIANT_VARIABLES ||
		testSuite.getOracleStrategy() == OracleStrategy.STATE_VARIABLES_RETURN_VALUES ||
		testSuite.getOracleStrategy() == OracleStrategy.ALL) {_display_(Seq(format.raw("""
		"""),_display_(Seq(for(variable <- testCase.getStateVariables()) yield {_display_(Seq(format.raw("""
		"""),_display_(Seq(builder.variableDeclaration(testCase.getFormula(), variable.getIdentifier()) + "Expected")),format.raw(""";	// Add expected value here.
		assertEquals("""),_display_(Seq(builder.getCall(className.toLowerCase(), variable.getIdentifier()) + ", " + variable.getIdentifier() + "Expected")),format.raw(""");
		""")))})),format.raw(""" """),format.raw(""" """)))})),format.raw(""" """),format.raw("""
	"""),format.raw("""}"""),format.raw("""
	""")))})),format.raw("""
"""),format.raw("""}"""),format.raw("""
""")))})))
}
  }

  // Same result as apply, for callers that invoke templates through render.
  def render(builder:JUnitBuilder,testSuite:TestSuite): twirl.api.Txt = apply(builder,testSuite)

  // Exposes the template as a plain function value that delegates to apply.
  def f:((JUnitBuilder,TestSuite) => twirl.api.Txt) = (builder,testSuite) => apply(builder,testSuite)

  // Returns this object so callers can hold it with its exact singleton type.
  def ref: this.type = this

}
