package models

/**
 * What the test script checks after each operation call. getStrategy is the readable name that the
 * script's "Oracle Strategy:" header shows.
 */
sealed abstract class OracleStrategy(strategy: String) {
  def getStrategy(): String = strategy
}

object OracleStrategy {
  case object STATE_INVARIANT extends OracleStrategy("State Invariant")
  case object STATE_VARIABLES extends OracleStrategy("State Variables")
  case object RETURN_VALUES extends OracleStrategy("Return Values")
  case object STATE_INVARIANT_VARIABLES extends OracleStrategy("State Invariant and State Variables")
  case object STATE_INVARIANT_RETURN_VALUES extends OracleStrategy("State Invariant and Return Values")
  case object STATE_VARIABLES_RETURN_VALUES extends OracleStrategy("State Variables and Return Values")
  case object ALL extends OracleStrategy("All")

  val values: Seq[OracleStrategy] = Seq(STATE_INVARIANT, STATE_VARIABLES, RETURN_VALUES,
    STATE_INVARIANT_VARIABLES, STATE_INVARIANT_RETURN_VALUES, STATE_VARIABLES_RETURN_VALUES, ALL)

  /** The constant of that name, such as "ALL". */
  def withName(name: String): OracleStrategy = values.find(_.toString == name)
    .getOrElse(throw new IllegalArgumentException("Unknown oracle strategy: " + name))
}
