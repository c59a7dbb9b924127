/*
 * Describes one field of a Validatable model for a validator: its name, value kind, required and
 * nullable flags, functions that extract, format and set the value, and an ordered list of
 * validation rules. Every mutator returns this, so a field is declared as a single chain. Rules
 * are assembled with ValidationRuleBuilder, which collects a delegate, contexts and properties;
 * build() hands those to a new ValidationRule.
 */
package com.solvolia.nudetect.internal.validator.library;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import validation.BiMapper;
import validation.FieldType;
import validation.Mapper;
import validation.Validatable;

public class FieldMetadata<T extends Validatable> {
    public Mapper<Validatable, Object> extractor;
    public Mapper<Object, Object> formatter;
    public BiMapper<Validatable, Object, SetterResult> setter;
    /**
     * Both flags default to false, so a field is non-nullable and optional until it is marked
     * otherwise.
     */
    public boolean nullable;
    public boolean required;
    public String name;
    public FieldType.Kind valueType;
    /**
     * Rules keep the order in which addValidator was called. getValidators returns this same list,
     * so a caller's changes affect the field.
     */
    public final List<ValidationRule> validators = new ArrayList<ValidationRule>();

    public FieldMetadata<T> addValidator(ValidationRule validator) {
        validators.add(validator);
        return this;
    }

    public FieldMetadata<T> markNotNullable(){
        nullable = false;
        return this;
    }

    public FieldMetadata<T> markRequired() {
        required = true;
        return this;
    }

    public FieldMetadata<T> markNullable() {
        nullable = true;
        return this;
    }

    public FieldType.Kind getValueType() {
        return valueType;
    }

    public String getName() {
        return name;
    }

    public List<ValidationRule> getValidators() {
        return validators;
    }

    /**
     * Unlike the formatter and the setter, the extractor is not checked for null, so it must be
     * set before this is called.
     */
    public Object extractValue(Validatable from) {
        return extractor.apply(from);
    }

    /**
     * With no formatter this returns null, which the caller cannot tell apart from a formatter
     * that itself returned null.
     */
    public Object formatValue(Object value) {
        if (Objects.nonNull(formatter)) {
            return formatter.apply(value);
        }
        return null;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isNullable() {
        return nullable;
    }

    public FieldMetadata<T> setValueType(FieldType.Kind valueType) {
        this.valueType = valueType;
        return this;
    }

    public FieldMetadata<T> setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * With no setter this returns null rather than NOT_APPLICABLE, so callers must handle both.
     */
    public SetterResult applySetter(Validatable model, Object value) {
        if (Objects.nonNull(setter)) {
            return setter.map(model, value);
        }
        return null;
    }

    public enum SetterResult {
        SUCCESS, FAILURE, NOT_APPLICABLE
    }

    public FieldMetadata<T> setFormatter(Mapper<Object, Object> formatter) {
        this.formatter = formatter;
        return this;
    }

    public FieldMetadata<T> setExtractor(Mapper<Validatable, Object> extractor) {
        this.extractor = extractor;
        return this;
    }

    public FieldMetadata<T> setSetter(BiMapper<Validatable, Object, SetterResult> setter) {
        this.setter = setter;
        return this;
    }

    public enum ValidationDelegate {
        OBJECT,
        ARRAY,
        MAP,
        DOUBLE,
        INT,
        STRING
    }


    public enum ValidatorContext {
        T, THIS
    }

    public static class ValidationRule {

        public final List<ValidatorContext> contexts;
        /**
         * The constructor always overwrites this default with the builder's delegate, which stays
         * null unless setDelegate was called.
         */
        public ValidationDelegate delegate = ValidationDelegate.OBJECT;
        public final Map<Property, Object> properties;

        /**
         * The rule takes the builder's own contexts list and properties map rather than copies, so
         * changes made to the builder after build() show up in the rule.
         */
        public ValidationRule(ValidationRuleBuilder builder) {
            this.delegate = ValidationRuleBuilder.getDelegate(builder);
            this.contexts = ValidationRuleBuilder.getContexts(builder);
            this.properties = ValidationRuleBuilder.getProperties(builder);
        }


        public List<ValidatorContext> getContexts() {
            return contexts;
        }

        public ValidationDelegate getDelegate() {
            return delegate;
        }

        public Map<Property, Object> getProperties() {
            return properties;
        }


        public static class ValidationRuleBuilder {
            public ValidationDelegate delegate;
            public final List<ValidatorContext> contexts = new ArrayList<ValidatorContext>();
            public final Map<Property, Object> properties = new HashMap<Property, Object>();

            /**
             * @noinspection WeakerAccess
             */
            public ValidationRuleBuilder setDelegate(ValidationDelegate delegate) {
                this.delegate = delegate;
                return this;
            }

            public ValidationRuleBuilder addContext(ValidatorContext context) {
                this.contexts.add(context);
                return this;
            }

            public ValidationRuleBuilder putProperty(Property property, Object value) {
                // Putting a property that is already present replaces its value; putAllProperties
                // does the same for each entry.
                this.properties.put(property, value);
                return this;
            }

            public ValidationRuleBuilder putAllProperties(Map<Property, Object> properties) {
                this.properties.putAll(properties);
                return this;
            }


            public ValidationRule build() {
                return new ValidationRule(this);
            }


            public static ValidationDelegate getDelegate(ValidationRuleBuilder builder) {
                return builder.delegate;
            }

            /**
             * Raw List and Map types are returned here, so the assignments in ValidationRule's
             * constructor are unchecked.
             */
            public static List getContexts(ValidationRuleBuilder builder) {
                return builder.contexts;
            }

            public static Map getProperties(ValidationRuleBuilder builder) {
                return builder.properties;
            }

        }
    }
}
