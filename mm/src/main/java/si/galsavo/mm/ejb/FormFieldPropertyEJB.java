/*
 * Maintains form field properties, which place entity properties on application screens, together
 * with their property types. Saving a property copies its chosen column into propertyName. Screens
 * read the active properties filtered by application and view, and optionally by type, then size
 * their grid from the highest row2 and column2, and fill empty bean properties with numeric
 * defaults through JavaBeans introspection. The type list for a view is derived from the types its
 * active properties use.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.Nnaplication;
import si.galsavo.mm.enums.TableEntityMap;
import si.galsavo.mm.enums.ViewType;

import si.galsavo.mm.entities.FormFieldProperty;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VFormFieldProperty;
import si.galsavo.mm.entities.FormFieldPropertyType;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class FormFieldPropertyEJB extends BaseEJB {

	public List<VFormFieldProperty> getFormFieldPropertyFilterResultList(MarinaProxy marinaProxy, int start, int count, VFormFieldProperty filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VFormFieldProperty.class, filter, start, count, sortStates);
	}

	public Long getFormFieldPropertyFilterResultsCount(MarinaProxy marinaProxy, VFormFieldProperty filter) {
		return countFilterResults(VFormFieldProperty.class, filter);
	}

	public List<FormFieldPropertyType> getFormFieldPropertyTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, FormFieldPropertyType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(FormFieldPropertyType.class, filter, start, count, sortStates);
	}

	public Long getFormFieldPropertyTypeFilterResultsCount(MarinaProxy marinaProxy, FormFieldPropertyType filter) {
		return countFilterResults(FormFieldPropertyType.class, filter);
	}

	public void checkAndInsertOrUpdateFormFieldProperty(MarinaProxy marinaProxy, FormFieldProperty formFieldProperty) throws CheckException {
		EjbChecks.required(marinaProxy, formFieldProperty.getApplicationId(), "APPLICATION_ID");
		EjbChecks.required(marinaProxy, formFieldProperty.getViewId(), "VIEW_ID");
		EjbChecks.required(marinaProxy, formFieldProperty.getTableName(), "TABLE_NAME");
		EjbChecks.required(marinaProxy, formFieldProperty.getColumnName(), "COLUMN_NAME");
		// the form picks the column (the entity's property) that the screens create their field by
		formFieldProperty.setPropertyName(formFieldProperty.getColumnName());
		EntitySupport.save(em, formFieldProperty);
	}

	public void checkAndInsertOrUpdateFormFieldPropertyType(MarinaProxy marinaProxy, FormFieldPropertyType formFieldPropertyType) throws CheckException {
		EjbChecks.required(marinaProxy, formFieldPropertyType.getDescription(), "DESCRIPTION");
		EntitySupport.save(em, formFieldPropertyType);
	}

	public void markFormFieldPropertyTypeAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, FormFieldPropertyType.class, id);
	}

	/**
	 * A null stored value or a null enum matches anything; otherwise the stored value matches when
	 * its string form equals the code, or when it is a number equal to the enum's ordinal, so a
	 * stored 2 matches the third constant whatever its code is.
	 */
	private static boolean matches(Object stored, Enum<?> value, String code) {
		return stored == null || value == null || String.valueOf(stored).equals(code)
				|| (stored instanceof Number && ((Number) stored).intValue() == value.ordinal());
	}

	private List<FormFieldProperty> activeProperties(Nnaplication.NnaplicationType applicationType, ViewType viewType, Long type, boolean byType) {
		List<FormFieldProperty> list = new ArrayList<>();
		// All active rows are loaded and filtered in memory, in the order of position and then id,
		// and that order is kept.
		for (FormFieldProperty property : em.createQuery("SELECT f FROM FormFieldProperty f WHERE f.act = 'Y' ORDER BY f.position, f.idFormFieldProperty",
				FormFieldProperty.class).getResultList()) {
			if (matches(property.getApplicationId(), applicationType, applicationType == null ? null : applicationType.getCode())
					&& matches(property.getViewId(), viewType, viewType == null ? null : viewType.getCode())
					&& (!byType || property.getType() == null || property.getType().equals(type))) {
				list.add(property);
			}
		}
		return list;
	}

	public List<FormFieldProperty> getAllActiveFormFieldPropertiesForApplicationView(Nnaplication.NnaplicationType applicationType, ViewType viewType) {
		return activeProperties(applicationType, viewType, null, false);
	}

	public List<FormFieldProperty> getAllActiveFormFieldPropertiesForApplicationViewByType(Nnaplication.NnaplicationType applicationType,
			ViewType viewType, Long type) {
		return activeProperties(applicationType, viewType, type, true);
	}

	public List<FormFieldPropertyType> getAllActiveFormFieldPropertyTypes() {
		return em.createQuery("SELECT t FROM FormFieldPropertyType t WHERE t.active = 'Y' ORDER BY t.sort, t.description", FormFieldPropertyType.class)
				.getResultList();
	}

	public List<FormFieldPropertyType> getAllActiveFormFieldPropertyTypesForApplicationView(Nnaplication.NnaplicationType applicationType,
			ViewType viewType) {
		// The set may hold null for untyped properties, which matches no type id.
		Set<Long> types = new HashSet<>();
		for (FormFieldProperty property : activeProperties(applicationType, viewType, null, false)) {
			types.add(property.getType());
		}
		List<FormFieldPropertyType> list = new ArrayList<>();
		// The result keeps the sort and description order of the type query.
		for (FormFieldPropertyType type : getAllActiveFormFieldPropertyTypes()) {
			if (types.contains(type.getIdFormFieldPropertyType())) {
				list.add(type);
			}
		}
		return list;
	}

	/** The tables the forms place properties of (owner, vessel, owner address, enquiry), and any other already in use. */
	public List<NameValueData> getAllTableNamesAvailable() {
		List<NameValueData> list = new ArrayList<>();
		// The TreeSet sorts the names alphabetically and drops duplicates, so a fixed table that
		// is also in use appears once; each entry uses the table name as both name and value.
		Set<String> tables = new TreeSet<>(Arrays.asList(TableEntityMap.KUPCI.getTableName(), TableEntityMap.PLOVILA.getTableName(), "KUPCI_ADDRESS", "ENQUIRY"));
		tables.addAll(em.createQuery("SELECT DISTINCT f.tableName FROM FormFieldProperty f WHERE f.tableName IS NOT NULL", String.class).getResultList());
		for (String table : tables) {
			list.add(new NameValueData<>(table, table));
		}
		return list;
	}

	/**
	 * Nulls are skipped, and an empty list or one with no column2 set gives 0.
	 */
	public int getMaxColumn2FromFormFieldProperties(List<FormFieldProperty> properties) {
		int max = 0;
		for (FormFieldProperty property : properties) {
			if (property.getColumn2() != null && property.getColumn2() > max) {
				max = property.getColumn2();
			}
		}
		return max;
	}

	/**
	 * Works like the column maximum: nulls are skipped and the floor is 0.
	 */
	public int getMaxRow2FromFormFieldProperties(List<FormFieldProperty> properties) {
		int max = 0;
		for (FormFieldProperty property : properties) {
			if (property.getRow2() != null && property.getRow2() > max) {
				max = property.getRow2();
			}
		}
		return max;
	}

	public <T> void setObjectValuesFromDefaultFormFieldValues(Class<T> beanClass, T bean, List<FormFieldProperty> properties) {
		for (FormFieldProperty property : properties) {
			// propertyID takes precedence over propertyName as the bean property to fill.
			String name = property.getPropertyID() != null ? property.getPropertyID() : property.getPropertyName();
			if (name == null || property.getDefaultValue() == null) {
				continue;
			}
			try {
				java.beans.PropertyDescriptor descriptor = new java.beans.PropertyDescriptor(name, beanClass);
				// Only properties whose current value is null are filled; set values are kept.
				if (descriptor.getReadMethod().invoke(bean) != null) {
					continue;
				}
				Class<?> type = descriptor.getPropertyType();
				BigDecimal value = property.getDefaultValue();
				// BigDecimal is used as it is, Long and Integer drop the fraction (2.9 gives 2),
				// and String uses plain notation (1E+3 gives "1000"). Any other type, including
				// primitive long and int, gives null and is skipped.
				Object converted = type == BigDecimal.class ? value : type == Long.class ? Long.valueOf(value.longValue())
						: type == Integer.class ? Integer.valueOf(value.intValue()) : type == String.class ? value.toPlainString() : null;
				if (converted != null) {
					descriptor.getWriteMethod().invoke(bean, converted);
				}
			} catch (java.beans.IntrospectionException | ReflectiveOperationException | RuntimeException e) {
				// a property the bean lacks or cannot take keeps its value
			}
		}
	}
}
