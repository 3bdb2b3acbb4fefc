package completeness.benford;

/**
 * Supplies the slope that GradientDescent steps against.
 */
public interface Derivative {

    /**
     * derivative the objective function, used by Gradient-Descent.
     * @param alpha
     * @return the derivative at alpha
     */
    double df(double alpha);

}
