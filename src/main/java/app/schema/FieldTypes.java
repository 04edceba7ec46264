/*
 * Holds int and long FieldType and FieldDescriptor constants for shared use. Each pairs a factory
 * constant with a variant number that depends on Flags.enabled. Flags.enabled is read once, when
 * FieldTypes is initialized, so later changes to it do not alter these constants. Being abstract,
 * the class is not instantiated.
 */
package app.schema;

import fielddescriptors.FieldDescriptorFactory;

import fields.FieldDescriptor;

import fields.FieldType;

import fields.Flags;

import fieldtypes.FieldTypeFactory;

/**
 * FieldTypes contains shared FieldType and FieldDescriptor instances.
 * Flags.enabled selects variant 0 of each instance, otherwise variant 1.
 */
public abstract class FieldTypes {

    // -- Field types --

    public static final FieldType intFieldType = Flags.enabled
            ? new FieldType(FieldTypeFactory.FOR_INT, 0)
            : new FieldType(FieldTypeFactory.FOR_INT, 1);

    /**
     * Built like intFieldType, with the long factory constant in place of the int one.
     */
    public static final FieldType longFieldType = Flags.enabled
            ? new FieldType(FieldTypeFactory.FOR_LONG, 0)
            : new FieldType(FieldTypeFactory.FOR_LONG, 1);

    // -- Field descriptors --

    public static final FieldDescriptor intFieldDescriptor = Flags.enabled
            ? new FieldDescriptor(FieldDescriptorFactory.FOR_INT, 0)
            : new FieldDescriptor(FieldDescriptorFactory.FOR_INT, 1);

    /**
     * Descriptors follow the same kind and variant pattern as the types above, but come from
     * FieldDescriptorFactory.
     */
    public static final FieldDescriptor longFieldDescriptor = Flags.enabled
            ? new FieldDescriptor(FieldDescriptorFactory.FOR_LONG, 0)
            : new FieldDescriptor(FieldDescriptorFactory.FOR_LONG, 1);
}
