/*
 * Checks FieldMetadata's fluent configuration and its mapper calls, and how ValidationRuleBuilder
 * shares its state with the rules it builds. A configured field passes a value from its extractor
 * to its formatter and through its setter. When no mappers are set, formatValue and applySetter
 * return null, but extractValue throws. A built rule keeps seeing contexts added to the builder
 * later, and it shares the builder's properties object.
 */
package com.solvolia.nudetect.internal.validator.library;

import static org.junit.Assert.*;

import java.util.Arrays;

import com.solvolia.nudetect.internal.validator.library.FieldMetadata.SetterResult;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata.ValidationRule;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata.ValidationRule.ValidationRuleBuilder;
import org.junit.Test;
import validation.Validatable;

public class FieldMetadataTest {

    @Test
    public void fieldIsDescribedFluentlyAndMapsThroughItsMappers() {
        Validatable model = new Validatable() { };
        ValidationRule rule = new ValidationRuleBuilder().build();
        // markNotNullable comes after markNullable, so the field ends up not nullable.
        FieldMetadata<Validatable> f = new FieldMetadata<Validatable>().setName("zip").markRequired()
                .markNullable().markNotNullable().addValidator(rule)
                .setExtractor(m -> m == model ? "123" : null).setFormatter(v -> v + "45")
                .setSetter((m, v) -> v == null ? SetterResult.FAILURE : SetterResult.SUCCESS);
        assertTrue(f.isRequired());
        assertFalse(f.isNullable());
        assertEquals(Arrays.asList(rule), f.getValidators());
        // The extractor returns 123 for this model and the formatter appends 45, giving 12345.
        assertEquals("12345", f.formatValue(f.extractValue(model)));
        assertEquals(SetterResult.FAILURE, f.applySetter(model, null));
    }

    @Test
    public void missingMappersGiveNullOrThrow() {
        FieldMetadata<Validatable> f = new FieldMetadata<>();
        assertNull(f.formatValue("x"));
        assertNull(f.applySetter(null, "x"));
        assertThrows(NullPointerException.class, () -> f.extractValue(null));
    }

    @Test
    public void ruleSharesTheBuildersContextsAndProperties() {
        ValidationRuleBuilder b = new ValidationRuleBuilder().setDelegate(FieldMetadata.ValidationDelegate.INT)
                .addContext(FieldMetadata.ValidatorContext.T);
        ValidationRule rule = b.build();
        // This context is added after build, yet the rule's context list includes it.
        b.addContext(FieldMetadata.ValidatorContext.THIS);
        assertEquals(FieldMetadata.ValidationDelegate.INT, rule.getDelegate());
        assertEquals(Arrays.asList(FieldMetadata.ValidatorContext.T, FieldMetadata.ValidatorContext.THIS), rule.getContexts());
        assertSame(b.properties, rule.getProperties());
        assertNull(new ValidationRuleBuilder().build().getDelegate());
    }
}
