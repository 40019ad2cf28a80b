package models

/**
 * One test case: the B formula that it satisfies, the values that it gives the state variables and
 * the operation's parameters, and whether the operation returns a value.
 */
class TestCase(id: String, formula: String, stateVariables: java.util.List[Variable],
    operationParameters: java.util.List[Variable], returns: Boolean) {
  def getId(): String = id
  def getFormula(): String = formula
  def getStateVariables(): java.util.List[Variable] = stateVariables
  def getOperationParameters(): java.util.List[Variable] = operationParameters
  def hasReturn(): Boolean = returns
}
