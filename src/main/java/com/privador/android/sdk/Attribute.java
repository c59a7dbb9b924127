/*
 * Holds one named attribute with its type and a reflective accessor, plus a mutable Value set
 * after construction. The Value carries either a SecureString or a reason why there is none.
 * resolve() returns whichever of the two is present, and eraseValue() wipes the secure string once
 * the caller has used it.
 */
package com.privador.android.sdk;

import java.lang.reflect.Method;
import java.util.Objects;

class Attribute {

    public final Method accessor;
    public final String name;
    public final AttributeType attributeType;

    /**
     * Public and mutable. It stays null until assigned, which is why eraseValue checks it before
     * going further.
     */
    public Value value;

    public Attribute(String name, AttributeType attributeType, Method accessor) {
        this.name = name;
        this.attributeType = attributeType;
        this.accessor = accessor;
    }

    public String getName() {
        return name;
    }

    public Value getValue() {
        return value;
    }

    /**
     * Erases a present secure value once it has been used. Nothing happens when there is no Value,
     * or when it holds only a no-value reason.
     */
    public void eraseValue() {
        if (Objects.nonNull(getValue())) {
            if (Objects.nonNull(Value.getSecureValue(getValue()))) {
                Value.getSecureValue(getValue()).erase();
            }
        }

    }

    /**
     * Each constructor fills only one of the two fields, so hasValue() is true only for a Value
     * built from a non-null SecureString.
     */
    public static class Value {
        private SecureString value;
        private NoValueReason noValueReason;

        public Value(SecureString value) {
            this.value = value;
        }

        public Value(NoValueReason noValueReason) {
            this.noValueReason = noValueReason;
        }

        /**
         * Returns the same field as getValue(), but can be called without an instance method;
         * eraseValue uses it.
         */
        public static SecureString getSecureValue(Value value) {
            return value.value;
        }

        public boolean hasValue() {
            return value != null;
        }

        public NoValueReason getNoValueReason() {
            return noValueReason;
        }

        public SecureString getValue() {
            return value;
        }

        @Override
        public String toString() {
            return resolve().toString();
        }


        /**
         * The reason wins over the value. Value(PERMISSION_NOT_GRANTED) resolves to that
         * constant's code, while Value(secure) resolves to secure itself, which may be null if
         * null was passed in.
         */
        public SecureString resolve() {
            if (Objects.nonNull(noValueReason)) {
                return noValueReason.getCode();
            }
            return value;
        }


        public enum NoValueReason {
            MARKET_OR_REGIONAL_RESTRICTION("RE01"),
            NOT_SUPPORTED_BY_PLATFORM_VERSION("RE02"),
            PERMISSION_NOT_GRANTED("RE03"),
            VALUE_IS_NULL_OR_BLANK("RE04");

            /**
             * Built once when the enum is initialised, so every getCode() call on a constant
             * returns the same SecureString instance.
             */
            private SecureString code;

            NoValueReason(String code) {
                this.code = new SecureString(code);
            }

            public SecureString getCode() {
                return code;
            }
        }
    }

    public enum ReturnType {
        BOOLEAN, STRING
    }
}
