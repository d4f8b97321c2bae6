package valritia.yk.action.call;

import valritia.yk.action.Action;

/**
 * An action that does its work when started; like every Action, it is done at once.
 */
public class InstantAction extends Action {
}
