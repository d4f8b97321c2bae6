package valritia.yk.action;

/**
 * Names a Handler bound to a node.
 */
public final class Key {
}
