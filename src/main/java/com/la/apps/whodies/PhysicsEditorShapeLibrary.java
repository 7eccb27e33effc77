package com.la.apps.whodies;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Body shapes from a PhysicsEditor XML export, looked up by body name (the image name without
 * ".png"). A body element carries dynamic="true|false" and fixture elements with density,
 * friction and restitution, each holding a polygon of vertex elements or a circle (r, x, y).
 * Coordinates are image pixels with the origin at the image's top-left corner.
 */
public class PhysicsEditorShapeLibrary {
	private final Map<String, Element> bodies = new HashMap<String, Element>();

	public PhysicsEditorShapeLibrary() {
	}

	/**
	 * Reads the export from the assets. Bodies already read stay, and a body of the same name
	 * replaces the older one. A missing or malformed file fails with a RuntimeException.
	 */
	public void open(Context context, String xmlFile) {
		try {
			InputStream is = context.getAssets().open(xmlFile);
			try {
				NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is)
						.getElementsByTagName("body");
				for (int i = 0; i < list.getLength(); i++) {
					Element body = (Element) list.item(i);
					bodies.put(body.getAttribute("name"), body);
				}
			} finally {
				is.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot read " + xmlFile, e);
		} catch (ParserConfigurationException e) {
			throw new RuntimeException("Cannot parse " + xmlFile, e);
		} catch (SAXException e) {
			throw new RuntimeException("Cannot parse " + xmlFile, e);
		}
	}

	/**
	 * Builds the named body centred on the shape: its position is the shape's centre in metres
	 * (32 px each) and its angle the shape's rotation. Fixture points are taken relative to the
	 * image centre. An unknown name throws IllegalArgumentException.
	 */
	public Body createBody(String name, IAreaShape shape, PhysicsWorld physicsWorld) {
		Element element = bodies.get(name);
		if (element == null) {
			throw new IllegalArgumentException("No body named " + name);
		}
		final float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final float halfWidth = shape.getWidth() / 2;
		final float halfHeight = shape.getHeight() / 2;

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = Boolean.parseBoolean(element.getAttribute("dynamic")) ? BodyDef.BodyType.DynamicBody : BodyDef.BodyType.StaticBody;
		bodyDef.position.set((shape.getX() + halfWidth) / ratio, (shape.getY() + halfHeight) / ratio);
		bodyDef.angle = (float) Math.toRadians(shape.getRotation());
		Body body = physicsWorld.createBody(bodyDef);

		NodeList fixtures = element.getElementsByTagName("fixture");
		for (int i = 0; i < fixtures.getLength(); i++) {
			Element fixture = (Element) fixtures.item(i);
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.density = Float.parseFloat(fixture.getAttribute("density"));
			fixtureDef.friction = Float.parseFloat(fixture.getAttribute("friction"));
			fixtureDef.restitution = Float.parseFloat(fixture.getAttribute("restitution"));
			fixtureDef.isSensor = Boolean.parseBoolean(fixture.getAttribute("isSensor"));

			NodeList children = fixture.getChildNodes();
			for (int j = 0; j < children.getLength(); j++) {
				if (children.item(j).getNodeType() != Node.ELEMENT_NODE) {
					continue;
				}
				Element part = (Element) children.item(j);
				Shape fixtureShape;
				if (part.getTagName().equals("circle")) {
					CircleShape circle = new CircleShape();
					circle.setRadius(Float.parseFloat(part.getAttribute("r")) / ratio);
					circle.setPosition(new Vector2((Float.parseFloat(part.getAttribute("x")) - halfWidth) / ratio,
							(Float.parseFloat(part.getAttribute("y")) - halfHeight) / ratio));
					fixtureShape = circle;
				} else if (part.getTagName().equals("polygon")) {
					NodeList vertexList = part.getElementsByTagName("vertex");
					Vector2[] vertices = new Vector2[vertexList.getLength()];
					for (int k = 0; k < vertices.length; k++) {
						Element vertex = (Element) vertexList.item(k);
						vertices[k] = new Vector2((Float.parseFloat(vertex.getAttribute("x")) - halfWidth) / ratio,
								(Float.parseFloat(vertex.getAttribute("y")) - halfHeight) / ratio);
					}
					PolygonShape polygon = new PolygonShape();
					polygon.set(vertices);
					fixtureShape = polygon;
				} else {
					continue;
				}
				fixtureDef.shape = fixtureShape;
				body.createFixture(fixtureDef);
				fixtureShape.dispose();
			}
		}
		return body;
	}
}
