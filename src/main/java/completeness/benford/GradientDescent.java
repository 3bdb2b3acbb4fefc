/*
 * Minimizes a one-variable function by plain gradient descent on the supplied derivative. Each
 * step moves x by -0.01 times the slope, starting from 0.1, and stops once a step shrinks below
 * 0.000001.
 */
package completeness.benford;

public class GradientDescent {

    private double initialX = 0.1;
    private double gamma = 0.01;
    private double precision = 0.000001;
    private Derivative derivative;
    private long iterations = 0;

    public GradientDescent(Derivative derivative) {
        this.derivative = derivative;
    }

    public double run() {
        iterations = 0;
        double currentX = initialX;
        double previousStepSize = 1;
        // There is no iteration cap: the loop ends only when a step becomes short enough. For
        // example, slope 2 at 0.1 moves x to 0.08, a step of 0.02.
        while (previousStepSize > precision) {
            double previousX = currentX;
            currentX += -gamma * derivative.df(previousX);
            previousStepSize = Math.abs(currentX - previousX);
            iterations++;
        }
        return currentX;
    }

    public long getIterations() {
        return iterations;
    }

}
