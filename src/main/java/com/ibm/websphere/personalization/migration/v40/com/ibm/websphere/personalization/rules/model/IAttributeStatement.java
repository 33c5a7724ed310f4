package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

/**
 * Marks a rule artifact that names a bean attribute or holds a value: a Resource or a
 * StatementValue.
 */
public interface IAttributeStatement {
}
