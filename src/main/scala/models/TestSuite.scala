package models

/** The test cases of one operation of a B machine, with the strategies that produced them. */
class TestSuite(machineName: String, operationUnderTest: String, partitionStrategy: String,
    combinatorialCriteria: String, oracleStrategy: OracleStrategy, testCases: java.util.List[TestCase]) {
  def getMachineName(): String = machineName
  def getOperationUnderTest(): String = operationUnderTest
  def getPartitionStrategy(): String = partitionStrategy
  def getCombinatorialCriteria(): String = combinatorialCriteria
  def getOracleStrategy(): OracleStrategy = oracleStrategy
  def getTestCases(): java.util.List[TestCase] = testCases
}
