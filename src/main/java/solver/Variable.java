package solver;

/** A solver's variable. */
public class Variable {
}
