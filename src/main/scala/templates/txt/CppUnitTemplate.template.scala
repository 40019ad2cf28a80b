/*
 * Renders a TestSuite as the text of a C++ CppUnit test fixture, with CppUnitBuilder supplying the
 * class name and each generated declaration, value assignment, setter, getter and operation call.
 * The suite's oracle strategy decides which optional parts are emitted: a checkInvariant stub and
 * calls to it, an assertion on the operation's result, and assertions on state variables after the
 * call. The render method and the function from f both call apply, which only reads the builder
 * and the suite.
 */
package templates.txt

import twirl.api._
import twirl.api.TemplateMagic._
import builders.CppUnitBuilder
import models._

/**
 * Bound to the plain-text format with two inputs, builder first and suite second, so the output is
 * raw C++ source with nothing escaped as markup.
 */
object CppUnitTemplate extends BaseScalaTemplate[twirl.api.Txt,Format[twirl.api.Txt]](twirl.api.TxtFormat) with twirl.api.Template2[CppUnitBuilder,TestSuite,twirl.api.Txt] {

  /**/
  def apply/*1.2*/(builder: CppUnitBuilder, testSuite: TestSuite):twirl.api.Txt = {
    // Joins the literal text pieces and interpolated values into one Txt, in the order listed. The
    // oracle strategy is compared by equality against fixed sets. STATE_INVARIANT,
    // STATE_INVARIANT_RETURN_VALUES, STATE_INVARIANT_VARIABLES and ALL emit the checkInvariant
    // stub and a call to it as the last statement of each test. RETURN_VALUES,
    // STATE_INVARIANT_RETURN_VALUES, STATE_VARIABLES_RETURN_VALUES and ALL wrap the operation call
    // in CPPUNIT_ASSERT with an empty expected slot, but only when the test case hasReturn.
    // Otherwise the call is emitted as a bare statement.
    _display_ {
// The machine name is bound once as className and used as the type of a private pointer named with
// its lowercase form. For machine Stack this gives "Stack *stack;", then "stack = new Stack;" in
// setUp and "delete stack;" in tearDown. The class itself is named by builder.className, which can
// differ. Test cases are walked twice in getTestCases order: once to register testCase plus the
// id, and once to define the method of that name. In each method, state variables are declared,
// assigned and passed to a set call before the inputs are declared. So the object holds its state
// before the operation runs.
Seq(format.raw/*1.44*/("""
#include <cppunit/extensions/HelperMacros.h>
#include <cppunit/extensions/TestFactoryRegistry.h>
#include <cppunit/TestRunner.h>
"""),_display_(Seq(/*7.2*/defining(testSuite.getMachineName)/*7.35*/ { className =>_display_(Seq(format.raw/*7.50*/("""
/** 
* Machine: """),_display_(Seq(/*10.14*/testSuite/*10.23*/.getMachineName)),format.raw/*10.38*/("""
* Operation: """),_display_(Seq(/*11.18*/testSuite/*11.27*/.getOperationUnderTest)),format.raw/*11.49*/("""
*
* Partition Strategy: """),_display_(Seq(/*13.26*/testSuite/*13.35*/.getPartitionStrategy)),format.raw/*13.56*/("""
* Combination Strategy: """),_display_(Seq(/*14.25*/testSuite/*14.34*/.getCombinatorialCriteria)),format.raw/*14.59*/("""
* Oracle Strategy: """),_display_(Seq(/*15.21*/testSuite/*15.30*/.getOracleStrategy.getStrategy)),format.raw/*15.60*/("""
*/
class """),_display_(Seq(/*17.9*/builder/*17.16*/.className(testSuite))),format.raw/*17.37*/(""" : public CppUnit::TestFixture
"""),format.raw/*18.1*/("""{"""),format.raw/*18.2*/("""
	CPPUNIT_TEST_SUITE( """),_display_(Seq(/*19.23*/builder/*19.30*/.className(testSuite))),format.raw/*19.51*/(""" );
	"""),_display_(Seq(/*20.3*/for(testCase <- testSuite.getTestCases) yield /*20.42*/ {_display_(Seq(format.raw/*20.44*/("""
	CPPUNIT_TEST( testCase"""),_display_(Seq(/*22.25*/testCase/*22.33*/.getId)),format.raw/*22.39*/(""" );
	""")))})),format.raw/*23.3*/("""
	CPPUNIT_TEST_SUITE_END();
	
	private:
		"""),_display_(Seq(/*27.4*/className)),format.raw/*27.13*/(""" *"""),_display_(Seq(/*27.16*/className/*27.25*/.toLowerCase)),format.raw/*27.37*/(""";
	
	public:
		void setUp()
		"""),format.raw/*31.3*/("""{"""),format.raw/*31.4*/("""
			"""),_display_(Seq(/*32.5*/className/*32.14*/.toLowerCase)),format.raw/*32.26*/(""" = new """),_display_(Seq(/*32.34*/className)),format.raw/*32.43*/(""";
		"""),format.raw/*33.3*/("""}"""),format.raw/*33.4*/("""
		
		void tearDown()
		"""),format.raw/*36.3*/("""{"""),format.raw/*36.4*/("""
			delete """),_display_(Seq(/*37.12*/className/*37.21*/.toLowerCase)),format.raw/*37.33*/(""";
		"""),format.raw/*38.3*/("""}"""),format.raw/*38.4*/("""
		"""),_display_(Seq(/*40.4*/if(testSuite.getOracleStrategy == OracleStrategy.STATE_INVARIANT 
				|| testSuite.getOracleStrategy == OracleStrategy.STATE_INVARIANT_RETURN_VALUES 
				|| testSuite.getOracleStrategy == OracleStrategy.STATE_INVARIANT_VARIABLES 
				|| testSuite.getOracleStrategy == OracleStrategy.ALL)/*43.58*/ {_display_(Seq(format.raw/*43.60*/("""
		void checkInvariant()
		"""),format.raw/*45.3*/("""{"""),format.raw/*45.4*/("""
			// implement something to check the state invariants
		"""),format.raw/*47.3*/("""}"""),format.raw/*47.4*/("""
		""")))})),format.raw/*48.4*/("""
		"""),_display_(Seq(/*51.4*/for(testCase <- testSuite.getTestCases) yield /*51.43*/ {_display_(Seq(format.raw/*51.45*/("""
		/**
		* Test Case """),_display_(Seq(/*53.14*/testCase/*53.22*/.getId)),format.raw/*53.28*/("""
		* Formula: """),_display_(Seq(/*54.14*/testCase/*54.22*/.getFormula)),format.raw/*54.33*/("""
		*/
		void testCase"""),_display_(Seq(/*56.17*/testCase/*56.25*/.getId)),format.raw/*56.31*/("""()
		"""),format.raw/*57.3*/("""{"""),format.raw/*57.4*/("""
			"""),_display_(Seq(/*58.5*/if(!testCase.getStateVariables.isEmpty)/*58.44*/ {_display_(Seq(format.raw/*58.46*/("""// State """)))})),format.raw/*58.55*/(""" """),format.raw/*58.56*/(""" """),_display_(Seq(/*58.59*/for(variable <- testCase.getStateVariables) yield /*58.102*/ {_display_(Seq(format.raw/*58.104*/("""
			"""),_display_(Seq(/*59.5*/builder/*59.12*/.variableDeclaration(testCase.getFormula,variable.getIdentifier,false) + " = " + builder.variableAttribution(testCase.getFormula,variable.getIdentifier,variable.getValues))),format.raw/*59.178*/(""";
			"""),_display_(Seq(/*60.5*/builder/*60.12*/.setCall(className.toLowerCase(), variable.getIdentifier))),format.raw/*60.69*/(""";
			""")))})),format.raw/*61.5*/(""" """),format.raw/*61.6*/("""
			"""),_display_(Seq(/*62.5*/if(!testCase.getOperationParameters.isEmpty)/*62.44*/ {_display_(Seq(format.raw/*62.46*/("""// Input Values """)))})),format.raw/*62.58*/(""" """),format.raw/*62.59*/(""" """),_display_(Seq(/*63.5*/for(parameter <- testCase.getOperationParameters) yield /*63.54*/ {_display_(Seq(format.raw/*63.56*/("""
			"""),_display_(Seq(/*64.5*/builder/*64.12*/.variableDeclaration(testCase.getFormula,parameter.getIdentifier,false) + " = " + builder.variableAttribution(testCase.getFormula,parameter.getIdentifier,parameter.getValues) + ";")),format.raw/*64.180*/("""
			""")))})),format.raw/*65.5*/(""" """),format.raw/*65.6*/("""
			"""),_display_(Seq(/*67.5*/if(testCase.hasReturn && 
				(testSuite.getOracleStrategy == OracleStrategy.RETURN_VALUES ||
				testSuite.getOracleStrategy == OracleStrategy.STATE_INVARIANT_RETURN_VALUES ||
				testSuite.getOracleStrategy == OracleStrategy.STATE_VARIABLES_RETURN_VALUES ||
				testSuite.getOracleStrategy == OracleStrategy.ALL))/*71.58*/ {_display_(Seq(format.raw/*71.60*/("""
			CPPUNIT_ASSERT( """),_display_(Seq(/*72.20*/builder/*72.27*/.operationCall(className.toLowerCase(),
							testSuite.getOperationUnderTest, testCase.getOperationParameters))),format.raw/*73.73*/(""" == /* Add expected value here */ );
			""")))}/*74.6*/else/*74.10*/{_display_(Seq(format.raw/*74.11*/("""
			"""),_display_(Seq(/*75.5*/builder/*75.12*/.operationCall(className.toLowerCase(),
							testSuite.getOperationUnderTest, testCase.getOperationParameters))),format.raw/*76.73*/(""";
			""")))})),format.raw/*77.5*/("""
			"""),_display_(Seq(/*79.5*/if(testSuite.getOracleStrategy == OracleStrategy.STATE_VARIABLES 
				|| testSuite.getOracleStrategy == OracleStrategy.STATE_INVARIANT_VARIABLES
				|| testSuite.getOracleStrategy == OracleStrategy.STATE_VARIABLES_RETURN_VALUES
				|| testSuite.getOracleStrategy == OracleStrategy.ALL)/*82.58*/ {_display_(Seq(format.raw/*82.60*/("""
			"""),_display_(Seq(/*83.5*/for(variable <- testCase.getStateVariables) yield /*83.48*/ {_display_(Seq(format.raw/*83.50*/("""
			"""),_display_(Seq(/*84.5*/builder/*84.12*/.variableDeclaration(testCase.getFormula, 
								variable.getIdentifier(), true))),format.raw/*85.39*/(""";	// Add expected value here.
			CPPUNIT_ASSERT( """),_display_(Seq(/*86.20*/builder/*86.27*/.getCall(className.toLowerCase(), variable.getIdentifier) + " == " + variable.getIdentifier + "Expected")),format.raw/*86.111*/(""" );
			""")))})),format.raw/*87.5*/(""" """),format.raw/*87.6*/(""" """)))})),format.raw/*88.4*/(""" """),format.raw/*88.5*/("""	
			"""),_display_(Seq(/*89.5*/if(testSuite.getOracleStrategy == OracleStrategy.STATE_INVARIANT
				|| testSuite.getOracleStrategy == OracleStrategy.STATE_INVARIANT_RETURN_VALUES 
				|| testSuite.getOracleStrategy == OracleStrategy.STATE_INVARIANT_VARIABLES
				|| testSuite.getOracleStrategy == OracleStrategy.ALL)/*92.58*/ {_display_(Seq(format.raw/*92.60*/("""
			checkInvariant(); // calling check invariant
			""")))})),format.raw/*94.5*/("""
		"""),format.raw/*95.3*/("""}"""),format.raw/*95.4*/("""
		""")))})),format.raw/*96.4*/("""
"""),format.raw/*98.1*/("""}"""),format.raw/*98.2*/(""" 
""")))})),format.raw/*99.2*/("""
"""))
    }
  }

  // Template entry point with the same arguments and result as apply; it adds no behaviour of its
  // own.
  def render(builder:CppUnitBuilder,testSuite:TestSuite): twirl.api.Txt = apply(builder,testSuite)

  // Exposes the template as a two-argument function value, builder then suite, so callers can pass
  // it around and apply it later. Each call still goes through apply.
  def f:((CppUnitBuilder,TestSuite) => twirl.api.Txt) = (builder,testSuite) => apply(builder,testSuite)

  // Returns this singleton with its precise type, so callers keep access to its members without a
  // cast.
  def ref: this.type = this

}
