/*
 * Passes only when every non-null condition passes, checking them in order and stopping at the
 * first that fails; with no conditions it passes.
 */
package app.signal.util;

public final class CompositeCondition implements Condition {

	private Condition[] checks;


	public CompositeCondition(Condition... checks) {
		this.checks = checks;
	}


	@Override
	public final boolean isSatisfied() {
		for (Condition check : checks) {
			if (check != null && !check.isSatisfied()) {
				Logger.debugFormat("Tracker", "canPublish(%s) -> false", check.getClass().getSimpleName());
				return false;
			}
		}

		return true;
	}

}
