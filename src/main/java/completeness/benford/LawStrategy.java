package completeness.benford;

public enum LawStrategy {

    GRADIENT, // gradient descent
    BEST, // best law
    BENFORD,
    /**
     * DEFAULT matches no case in parameterizeAlpha, so alpha keeps its existing value.
     */
    DEFAULT
}
