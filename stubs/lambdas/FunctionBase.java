// Stand-in for the Kotlin runtime's base class of lambdas.
package lambdas;

import functions.UnaryFunction;

public abstract class FunctionBase implements UnaryFunction {
}
