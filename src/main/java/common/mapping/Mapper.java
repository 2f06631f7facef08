package common.mapping;

/**
 * Converts one object into another form.
 */
public interface Mapper {

    Object convert(Object from);
}
