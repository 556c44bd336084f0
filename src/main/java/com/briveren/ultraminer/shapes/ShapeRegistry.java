package com.briveren.ultraminer.shapes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registry for all available mining shapes.
 */
public class ShapeRegistry {

    private final Map<String, Shape> shapes;
    private Shape defaultShape;

    public ShapeRegistry() {
        this.shapes = new LinkedHashMap<>();
        register(new ShapelessShape());
        register(new SquareShape());
        register(new TunnelShape1x2());
        register(new TunnelShape3x3());
        register(new TunnelShape5x5());
        // Depends on ShapelessShape reporting id "shapeless"; otherwise the default is null.
        this.defaultShape = shapes.get("shapeless");
    }

    /**
     * Register a new shape.
     * @param shape The shape to register
     */
    public void register(Shape shape) {
        // Keys are lower-cased so lookups are case-insensitive; a second shape with the same id
        // replaces the first but keeps its original slot in the order.
        shapes.put(shape.getId().toLowerCase(), shape);
    }

    /**
     * Get a shape by its ID.
     * @param id The shape ID
     * @return The shape, or null if not found
     */
    public Shape getShape(String id) {
        // A null id throws NullPointerException rather than returning null.
        return shapes.get(id.toLowerCase());
    }

    /**
     * Get all registered shapes.
     * @return Collection of all shapes
     */
    public Collection<Shape> getAllShapes() {
        return shapes.values();
    }

    /**
     * Get all shape IDs.
     * @return Collection of shape IDs
     */
    public Collection<String> getShapeIds() {
        return shapes.keySet();
    }

    /**
     * Get the default shape.
     * @return The default shape (shapeless)
     */
    public Shape getDefaultShape() {
        return defaultShape;
    }

    /**
     * Get the next shape in the cycle.
     * @param current The current shape
     * @return The next shape in the cycle
     */
    public Shape getNextShape(Shape current) {
        // Order is registration order, from the LinkedHashMap, which defines the cycle.
        Shape[] shapeList = shapes.values().toArray(new Shape[0]);
        for (int i = 0; i < shapeList.length; i++) {
            // Matches by exact id, not the lower-cased key, so a mixed-case id never matches and
            // falls back to the default.
            if (shapeList[i].getId().equals(current.getId())) {
                return shapeList[(i + 1) % shapeList.length];
            }
        }
        return defaultShape;
    }

    /**
     * Get the previous shape in the cycle.
     * @param current The current shape
     * @return The previous shape in the cycle
     */
    public Shape getPreviousShape(Shape current) {
        Shape[] shapeList = shapes.values().toArray(new Shape[0]);
        for (int i = 0; i < shapeList.length; i++) {
            if (shapeList[i].getId().equals(current.getId())) {
                // Adding the length before the modulo keeps index 0 wrapping to the last shape
                // instead of going negative.
                return shapeList[(i - 1 + shapeList.length) % shapeList.length];
            }
        }
        return defaultShape;
    }
}
