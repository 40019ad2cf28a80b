package models

/**
 * A state variable or an operation parameter with its value in one test case: one element for a
 * scalar, one per element for a set, none for the empty set.
 */
class Variable(identifier: String, values: java.util.List[String]) {
  def getIdentifier(): String = identifier
  def getValues(): java.util.List[String] = values
}
