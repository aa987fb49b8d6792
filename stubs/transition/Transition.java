// Stand-in for androidx.transition.Transition (renamed here as transition.Transition): only the
// type is named, as the element type of TransitionValues' list of transitions.
package transition;

public abstract class Transition {
}
