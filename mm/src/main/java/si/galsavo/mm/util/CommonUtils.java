/*
 * Static helpers used across the application: BigDecimal price arithmetic with percentages and
 * tax, rounded to two decimals half up; owner name strings; e-mail checks; selector lists;
 * cause-chain inspection; temporary directories; and reflection over entity fields. The price
 * methods build on each other: calculateFinalPrice goes through getReducedValueByPercentage, which
 * uses getOneMinusPercentageValue, and then through getGrossPriceFromNetPrice. Column lookup asks
 * TableEntityMap first and then guesses an entity class name.
 */
package si.galsavo.mm.util;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.persistence.Id;
import javax.persistence.OptimisticLockException;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.PropertyIDCaptionData;
import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.enums.TableEntityMap;
import si.galsavo.mm.utils.data.ColumnData;
import si.galsavo.mm.utils.data.MarinaProxy;

public final class CommonUtils {

	private static final int PRECISION_SCALE = 2;
	private static final BigDecimal HUNDRED = new BigDecimal(100);
	private static final Pattern EMAIL = Pattern.compile("^[\\w.%+'-]+@[\\w.-]+\\.[A-Za-z]{2,}$");

	private CommonUtils() {
	}

	public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
		return NumberUtils.divide(dividend, divisor);
	}

	/**
	 * A null percentage counts as zero. For example, 20 gives 1 - 20/100 = 0.8. Dividing by 100
	 * always terminates, so the plain divide cannot throw.
	 */
	public static BigDecimal getOneMinusPercentageValue(BigDecimal percentage) {
		return BigDecimal.ONE.subtract(NumberUtils.zeroIfNull(percentage).divide(HUNDRED));
	}

	/**
	 * For example, value 50 and percentage 10 give 50 * 0.9 = 45.0.
	 */
	public static BigDecimal getReducedValueByPercentage(BigDecimal value, BigDecimal percentage) {
		return NumberUtils.multiply(value, getOneMinusPercentageValue(percentage));
	}

	/**
	 * A null net price gives null and a null tax rate counts as zero. For example, 100 at 22 gives
	 * 100 * 1.22 = 122.00, unrounded.
	 */
	public static BigDecimal getGrossPriceFromNetPrice(BigDecimal netPrice, BigDecimal taxRate) {
		if (netPrice == null) {
			return null;
		}
		return netPrice.multiply(BigDecimal.ONE.add(NumberUtils.zeroIfNull(taxRate).divide(HUNDRED)));
	}

	/**
	 * Divides by 1 plus rate/100 through NumberUtils.divide, whose rounding decides the result.
	 * For example, 122 at 22 gives 122 / 1.22 = 100.
	 */
	public static BigDecimal getNetPriceFromGrossPrice(BigDecimal grossPrice, BigDecimal taxRate) {
		if (grossPrice == null) {
			return null;
		}
		return divide(grossPrice, BigDecimal.ONE.add(NumberUtils.zeroIfNull(taxRate).divide(HUNDRED)));
	}

	/**
	 * Takes the tax rate from the service code's getDavek. A null service code means no tax, so
	 * the gross price is divided by one.
	 */
	public static BigDecimal getNetPriceFromGrossPriceAndMNnstomar(BigDecimal grossPrice, MNnstomar serviceCode) {
		return getNetPriceFromGrossPrice(grossPrice, serviceCode == null ? null : serviceCode.getDavek());
	}

	/**
	 * Order matters: the discount applies to price times quantity, then the margin is added, then
	 * tax, and only the final result is rounded. For example, price 10, quantity 3, discount 10,
	 * margin 5 and tax 22 give 30 * 0.9 = 27, then 27 * 1.05 = 28.35, then 28.35 * 1.22 = 34.587,
	 * which rounds to 34.59. A null margin counts as zero.
	 */
	public static BigDecimal calculateFinalPrice(BigDecimal price, BigDecimal quantity, BigDecimal discount, BigDecimal margin,
			BigDecimal taxRate) {
		BigDecimal amount = getReducedValueByPercentage(NumberUtils.multiply(price, quantity), discount);
		amount = amount.multiply(BigDecimal.ONE.add(NumberUtils.zeroIfNull(margin).divide(HUNDRED)));
		return getGrossPriceFromNetPrice(amount, taxRate).setScale(PRECISION_SCALE, RoundingMode.HALF_UP);
	}

	/**
	 * Only rounds to two places, and null stays null. For example, 12.345 gives 12.35.
	 */
	public static BigDecimal getDualMeasureValueForMeterInputValue(BigDecimal meters) {
		return meters == null ? null : meters.setScale(PRECISION_SCALE, RoundingMode.HALF_UP);
	}

	/**
	 * Null counts as zero, so the comparisons below never fail on null.
	 */
	private static BigDecimal round(BigDecimal value) {
		return NumberUtils.zeroIfNull(value).setScale(PRECISION_SCALE, RoundingMode.HALF_UP);
	}

	/**
	 * Compares after rounding both sides, so 1.004 equals 1.00 and null equals zero. compareTo
	 * ignores scale, so 1.0 equals 1.00.
	 */
	public static boolean isEqualToWithPrecision(BigDecimal value1, BigDecimal value2) {
		return round(value1).compareTo(round(value2)) == 0;
	}

	public static boolean isEqualToZeroWithPrecision(BigDecimal value) {
		return isEqualToWithPrecision(value, BigDecimal.ZERO);
	}

	public static boolean isBiggerThanOrEqualToWithPrecision(BigDecimal value1, BigDecimal value2) {
		return round(value1).compareTo(round(value2)) >= 0;
	}

	public static boolean isSmallerThanOrEqualToWithPrecision(BigDecimal value1, BigDecimal value2) {
		return round(value1).compareTo(round(value2)) <= 0;
	}

	/**
	 * Surname comes first, then name, each trimmed and joined by one space, and blank parts are
	 * left out. For example, name " b " with surname "a" gives "a b"; if both are blank the result
	 * is an empty string.
	 */
	public static String getOwnerFromNameAndSurname(String name, String surname) {
		StringBuilder sb = new StringBuilder();
		if (surname != null && !surname.trim().isEmpty()) {
			sb.append(surname.trim());
		}
		if (name != null && !name.trim().isEmpty()) {
			sb.append(sb.length() > 0 ? " " : "").append(name.trim());
		}
		return sb.toString();
	}

	/**
	 * Prefixes the trimmed member id and a space when the id's text is not blank. For example, id
	 * 17 with owner "a b" gives "17 a b"; if both name parts are blank the result is "17 ".
	 */
	public static String getOwnerFromMemberIdNameAndSurname(Object idMember, String name, String surname) {
		String owner = getOwnerFromNameAndSurname(name, surname);
		return idMember == null || idMember.toString().trim().isEmpty() ? owner : idMember.toString().trim() + " " + owner;
	}

	/**
	 * Trims before matching, so surrounding spaces are accepted; null is invalid.
	 */
	public static boolean isEmailValid(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}

	/**
	 * Uses the proxy's own location id when the location is known or no user is set, and otherwise
	 * the user's current location. A null proxy gives null.
	 */
	public static Long getLocationIdFromProxyOrDefault(MarinaProxy marinaProxy) {
		if (marinaProxy == null) {
			return null;
		}
		if (marinaProxy.isLocationKnown() || marinaProxy.getNuser() == null) {
			return marinaProxy.getLocationId();
		}
		return marinaProxy.getNuser().getCurrentNnlocationId();
	}

	public static List<PropertyIDCaptionData> getAvailableLocalesList() {
		List<PropertyIDCaptionData> locales = new ArrayList<>();
		for (BaseLocaleID localeId : BaseLocaleID.values()) {
			locales.add(new PropertyIDCaptionData(localeId.getCode(), localeId.getLocale().getDisplayName(Locale.ENGLISH)));
		}
		return locales;
	}

	/**
	 * Labels come from the proxy's translations of YES_AD and NO_AD, and values from the English
	 * yes/no keys. The proxy must not be null.
	 */
	public static List<NameValueData> getYesNoNameValueDataList(MarinaProxy marinaProxy) {
		List<NameValueData> list = new ArrayList<>();
		list.add(new NameValueData<>(marinaProxy.getTranslation("YES_AD"), YesNoKey.YES.engVal()));
		list.add(new NameValueData<>(marinaProxy.getTranslation("NO_AD"), YesNoKey.NO.engVal()));
		return list;
	}

	/**
	 * For a Slovenian locale (language code sl), a non-empty internal description is used. Every
	 * other case, including a null locale, uses getName.
	 */
	public static String getValueFromValueNameRetrievableBasedOnLocale(Locale locale, ValueNameRetrievable valueName) {
		if (valueName == null) {
			return null;
		}
		String internal = valueName.getInternalDesc();
		boolean slovenian = locale != null && "sl".equals(locale.getLanguage());
		return slovenian && internal != null && !internal.isEmpty() ? internal : valueName.getName();
	}

	/**
	 * Walks the cause chain looking for an OptimisticLockException. The self-cause check stops the
	 * loop if a throwable names itself as its cause.
	 */
	public static boolean isOptimisticLockException(Exception e) {
		for (Throwable t = e; t != null; t = t.getCause()) {
			if (t instanceof OptimisticLockException) {
				return true;
			}
			if (t.getCause() == t) {
				break;
			}
		}
		return false;
	}

	public static String getUniqueTemporaryDirectoryPath() {
		return createUniqueDirectory("mm-tmp");
	}

	public static String getUniqueUploadDirectoryPath() {
		return createUniqueDirectory("mm-upload");
	}

	/**
	 * Creates a new directory in the system temp location and returns its absolute path ending in
	 * a separator, so callers can append file names directly. Failure becomes an unchecked
	 * exception.
	 */
	private static String createUniqueDirectory(String prefix) {
		try {
			return Files.createTempDirectory(prefix).toFile().getAbsolutePath() + File.separator;
		} catch (java.io.IOException e) {
			throw new IllegalStateException("Cannot create a temporary directory", e);
		}
	}

	/**
	 * Collects the instance fields of the class and of each superclass below Object, subclass
	 * fields first; static fields are skipped.
	 */
	private static List<Field> getFields(Class<?> entityClass) {
		List<Field> fields = new ArrayList<>();
		for (Class<?> c = entityClass; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					fields.add(field);
				}
			}
		}
		return fields;
	}

	public static String getIdFieldNameFromEntity(Class<?> entityClass) {
		for (Field field : getFields(entityClass)) {
			if (field.isAnnotationPresent(Id.class)) {
				return field.getName();
			}
		}
		return null;
	}

	public static String getTableNameFromEntity(Class<?> entityClass) {
		Table table = entityClass.getAnnotation(Table.class);
		return table != null && !table.name().isEmpty() ? table.name() : entityClass.getSimpleName().toUpperCase(Locale.ENGLISH);
	}

	public static boolean isClassPropertyPersistent(Class<?> entityClass, String propertyId) {
		for (Field field : getFields(entityClass)) {
			if (field.getName().equals(propertyId)) {
				return !field.isAnnotationPresent(Transient.class) && !Modifier.isTransient(field.getModifiers());
			}
		}
		return false;
	}

	public static List<ColumnData> getColumnDataForClass(Class<?> entityClass) {
		List<ColumnData> columns = new ArrayList<>();
		for (Field field : getFields(entityClass)) {
			if (!field.isAnnotationPresent(Transient.class) && !Modifier.isTransient(field.getModifiers())) {
				columns.add(new ColumnData(field.getName(), field.getType(), field.isAnnotationPresent(Id.class)));
			}
		}
		return columns;
	}

	/**
	 * A blank name gives an empty list. A name unknown to TableEntityMap is lower-cased, split on
	 * underscores and each part capitalized, then loaded from the entities package; for example,
	 * "M_NNSTOMAR" becomes MNnstomar. A class that cannot be found also gives an empty list.
	 */
	public static List<ColumnData> getColumnDataListForTable(Locale locale, String tableName) {
		if (tableName == null || tableName.trim().isEmpty()) {
			return new ArrayList<>();
		}
		Class<?> entityClass = TableEntityMap.getEntityClassFromTableName(tableName);
		if (entityClass == null) {
			StringBuilder name = new StringBuilder();
			for (String part : tableName.trim().toLowerCase(Locale.ENGLISH).split("_")) {
				if (!part.isEmpty()) {
					name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
				}
			}
			try {
				entityClass = Class.forName("si.galsavo.mm.entities." + name);
			} catch (ClassNotFoundException e) {
				return new ArrayList<>();
			}
		}
		return getColumnDataForClass(entityClass);
	}
}
