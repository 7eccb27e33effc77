package com.la.apps.whodies;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * Marks a person crashed when a rock (rocks and triangles carry the user data "rock") touches the
 * person's body. People's bodies carry "wtf..." followed by their number 1 to 4.
 */
public class GameContactListener implements ContactListener {
	GameScene scene;

	public GameContactListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void beginContact(Contact contact) {
		Object a = contact.getFixtureA().getBody().getUserData();
		Object b = contact.getFixtureB().getBody().getUserData();
		if ("rock".equals(a))
			crash(b);
		else if ("rock".equals(b))
			crash(a);
	}

	void crash(Object person) {
		if (person instanceof String && ((String) person).startsWith("wtf")) {
			String name = (String) person;
			scene.crashed[name.charAt(name.length() - 1) - '1'] = true;
		}
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
