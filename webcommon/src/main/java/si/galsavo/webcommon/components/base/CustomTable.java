/*
 * Extends the Vaadin Table so that its columns, headers and cell text are driven by
 * TablePropertyParams, and so that user actions are republished on a Guava EventBus. It works in
 * one of two modes. In bean mode (tcHelper non-null), a TableBeanContainerHelper supplies the
 * container, the property names and the per-column params. In map mode (tcHelper null), the
 * columns come from a name-to-params map and are added to the table's own container. The
 * constructor stores every field before it calls setCommonAttributes and addListeners, because
 * both read them. Each cell's text comes from formatPropertyValue, which dispatches on the value's
 * runtime type and uses the locale and the date and time patterns in tableProxyData.
 */
package si.galsavo.webcommon.components.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Property;
import com.vaadin.data.util.BeanContainer;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.MouseEventDetails;
import com.vaadin.ui.Table;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.FormatStyle;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.webcommon.data.TableProxyData;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.utils.base.TableBeanContainerHelper;
import si.galsavo.webcommon.utils.base.TableExtraColumn;
import si.galsavo.webcommon.utils.base.TablePropertyParams;

/**
 * Base Table Component with specific EventBus, Utility functions and common UI attributes for this app
 */
public class CustomTable<T> extends Table {
	
	/**
	 * Decides the mode: it is created only when the constructor gets no param map, or by
	 * updateTablePropertySetId, and while it is non-null it supplies both the container and the
	 * column params.
	 */
	private TableBeanContainerHelper<T> tcHelper;
	
	private EventBus eventBus;
	/**
	 * Stays null until setTableId is called, and every posted event carries this value, so callers
	 * should set it before the user interacts with the table.
	 */
	private String tableId;
	
	private Class<T> targetClass;
	private String idPropertyName;
	
	private TableProxyData tableProxyData;
	/**
	 * Only consulted for columns while tcHelper is null; its key iteration order becomes the
	 * column order.
	 */
	private Map<String, TablePropertyParams> tablePropertyParamMap;
	/**
	 * Kept after addExtraColumns so that any later rebuild in setColumnProperties puts the
	 * generated columns first again.
	 */
	private TableExtraColumn[] tableExtraColumns;
	
	/**
	 * Passes a null propertySetId and a null map, which selects bean mode.
	 */
	public CustomTable(EventBus eventBus, TableProxyData tableProxyData, Class<T> targetClass, String idPropertyName) {
		this(eventBus, tableProxyData, targetClass, idPropertyName, null);
	}
	
	public CustomTable(EventBus eventBus, TableProxyData tableProxyData, Class<T> targetClass, String idPropertyName, String propertySetId) {
		this(eventBus, tableProxyData, targetClass, idPropertyName, propertySetId, null);
	}
	
	/**
	 * A null map selects bean mode and a non-null map selects map mode; the fields must be
	 * assigned first because setCommonAttributes reads them.
	 */
	public CustomTable(EventBus eventBus, TableProxyData tableProxyData, Class<T> targetClass, String idPropertyName, String propertySetId, 
			Map<String, TablePropertyParams> tablePropertyParamMap) {
		super();
		this.eventBus = eventBus;
		this.tableProxyData = tableProxyData;
		this.targetClass = targetClass;
		this.idPropertyName = idPropertyName;
		this.tablePropertyParamMap = tablePropertyParamMap;
		if (tablePropertyParamMap == null) {
			tcHelper = new TableBeanContainerHelper<T>(targetClass, idPropertyName, propertySetId);
		}
		setCommonAttributes();
		addListeners();
	}
	
	/**
	 * setTableContainer has to run before setColumnProperties, because visible columns and headers
	 * can only refer to properties that already exist in the container.
	 */
	private void setCommonAttributes() {
		setSelectable(true);
		setImmediate(true);
		setColumnReorderingAllowed(true);
		setColumnCollapsingAllowed(true);
		setWidth(100, Sizeable.Unit.PERCENTAGE);
		setTableContainer();
		setColumnProperties();
	}
	
	/**
	 * In map mode each property is added with a null default value. In bean mode the whole data
	 * source is replaced by the helper's container.
	 */
	private void setTableContainer() {
		if (tcHelper == null) {
			for (TablePropertyParams tablePropertyParam : tablePropertyParamMap.values()) {
				addContainerProperty(tablePropertyParam.getPropertyName(), tablePropertyParam.getReturnType(), null);	
			}
		} else {
			setContainerDataSource(tcHelper.getContainer());
		}
	}
	
	private void setColumnProperties() {
		String[] props = tcHelper != null ? tcHelper.getPropertyNames() : tablePropertyParamMap.keySet().toArray(new String[0]);
		// When extra columns exist, their ids are placed before the regular ones; for example,
		// extras [sel] with props [a, b] give the visible order [sel, a, b].
		if (Utils.isNullOrEmpty(tableExtraColumns)) {
			setVisibleColumns((Object[]) props);
		} else {
			String[] propsConcatenated = Stream.concat(Arrays.stream(getPropertyIdsFromTableExtraColumns()), Arrays.stream(props)).toArray(String[]::new);
			setVisibleColumns((Object[]) propsConcatenated);
		}
		for (String propName : props) {
			// Each property name must resolve to params here, since uiParams is dereferenced
			// without a check.
			TablePropertyParams uiParams = tcHelper != null ? tcHelper.getViewPropertyParams(propName) : tablePropertyParamMap.get(propName);
			// A blank caption key produces an empty header instead of a translation lookup, and
			// untranslated captions are used verbatim with null becoming an empty header.
			if (uiParams.isTranslateCaption()) {
				setColumnHeader(propName, StringUtils.isBlank(uiParams.getCaptionKey()) ? "" : 
					Translations.get(tableProxyData.getLocale(), uiParams.getCaptionKey()));
			} else {
				setColumnHeader(propName, StringUtils.emptyIfNull(uiParams.getCaptionKey()));
			}
			if (uiParams.getWidthPoints() > 0) {
				setColumnWidth(propName, uiParams.getWidthPoints());
			}
			// Every column can be collapsed by the user; the initial collapsed state follows
			// isTablePropertyVisible.
			setColumnCollapsible(propName, true);
			setColumnCollapsed(propName, !isTablePropertyVisible(uiParams));
			setColumnAlignment(propName, getColumnAlignment(uiParams.getAlignment()));
			// Each sortable property overwrites the sort column, so the last sortable one in props
			// order decides the initial sort.
			if (uiParams.isSortableLocal()) {
				setSortContainerPropertyId(propName);
				setSortAscending(!uiParams.isSortDescending());
			}
		}
	}
	
	/**
	 * Calls that pass an Object[] resolve to the inherited method directly; this overload only
	 * catches String[] arguments.
	 */
	protected void setVisibleColumns(String[] columns) {
		super.setVisibleColumns(columns);
	}
	
	/**
	 * A column flagged invisible is always hidden. With a known usage type, non-internal columns
	 * show only for a non-English language and internal columns only for English. With an unknown
	 * usage type, the column is shown.
	 */
	private boolean isTablePropertyVisible(TablePropertyParams uiParams) {
		if (!uiParams.isVisible()) {
			return false;
		} else if (uiParams.getUsageType().isKnown()) {
			if ((uiParams.getUsageType().isNonInternal() && !tableProxyData.isEnglishLanguage()) ||
					(uiParams.getUsageType().isInternal() && tableProxyData.isEnglishLanguage())) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	
	/**
	 * Any enum value other than LEFT, RIGHT or CENTER falls back to left alignment.
	 */
	private Align getColumnAlignment(Alignment alignment) {
		switch (alignment) {
		case LEFT:
			return Align.LEFT;
		case RIGHT:
			return Align.RIGHT;
		case CENTER:
			return Align.CENTER;
		default:
			return Align.LEFT;
		}
	}
	
	/**
	 * Removes the current map's properties by name before switching to the new map, so the current
	 * map must be non-null. The new columns are re-added from the map only while tcHelper is null.
	 */
	public void updateTableProperties(Map<String, TablePropertyParams> newTablePropertyParamMap) {
		for (TablePropertyParams tablePropertyParam : tablePropertyParamMap.values()) {
			removeContainerProperty(tablePropertyParam.getPropertyName());
		}
		this.tablePropertyParamMap = newTablePropertyParamMap;
		setTableContainer();
		setColumnProperties();
	}
	
	/**
	 * Switches to bean mode with a fresh helper and container; the old map remains stored but is
	 * no longer used for lookups.
	 */
	public void updateTablePropertySetId(String propertySetId) {
		tcHelper = new TableBeanContainerHelper<T>(targetClass, idPropertyName, propertySetId);
		setTableContainer();
		setColumnProperties();
	}
	
	/**
	 * If columnId is not among the visible columns, index stays 0 and the first column is treated
	 * as the one being moved. Column ids are cast to String, and position must be a valid index.
	 */
	public void moveColumnToNewPosition(String columnId, int position) {		
		Object[] visibleColumns = getVisibleColumns();
		int index = 0;
		for (int i = 0; i < visibleColumns.length; i++) {
			if (StringUtils.areTrimmedStrEql((String) visibleColumns[i], columnId)) {
				index = i;
				break;
			}
		}
		Object[] newVisibleColumns = new Object[visibleColumns.length];
		for (int i = 0; i < visibleColumns.length; i ++) {
			newVisibleColumns[i] = visibleColumns[i];
		}
		// Example: moving a from 0 to 2 in [a,b,c,d] shifts b and c left and gives [b,c,a,d];
		// moving d from 3 to 1 shifts b and c right and gives [a,d,b,c].
		int lowerIndex = index < position ? index : position;
		int higherIndex = position > index ? position : index;
		for (int i = lowerIndex; i < higherIndex; i ++) {
			// columns between the old and new position shift towards the old position
			if (index < position) {
				newVisibleColumns[i] = visibleColumns[i + 1];
			} else {
				newVisibleColumns[i + 1] = visibleColumns[i];
			}
		}
		
		newVisibleColumns[position] = columnId;
		setVisibleColumns(newVisibleColumns);
	}
	
	public void hideColumns(List<String> columnIdsToHide) {		
		Object[] visibleColumns = getVisibleColumns();
		// The array is sized as the visible count minus the list size, so each listed id must
		// currently be visible and appear in the list only once.
		Object[] newVisibleColumns = new Object[visibleColumns.length - columnIdsToHide.size()];
		int counter = 0;
		for (int i = 0; i < visibleColumns.length; i++) {
			Object visibleColumn = visibleColumns[i];
			// Null entries are kept, and only listed ids are dropped, with the remaining order
			// preserved.
			if (visibleColumn == null || !columnIdsToHide.contains(visibleColumn)) {
				newVisibleColumns[counter++] = visibleColumns[i];
			}
		}
		this.setVisibleColumns(newVisibleColumns);
	}
	
	public void addExtraColumns(TableExtraColumn... extraColumns) {
		this.tableExtraColumns = extraColumns;
		// addGeneratedColumn appends each generated id to the end of the visible columns, and the
		// reordering below relies on that.
		for (TableExtraColumn extraColumn : extraColumns) {
			addGeneratedColumn(extraColumn.getPropertyId(), extraColumn.getGenerator());
		}
		// Example: visible [a, b, x] with one extra column x becomes [x, a, b]. The last
		// extraColLen entries move to the front and the rest shift right by that count.
		int extraColLen = extraColumns.length;
		Object[] oldVisibleColumns = getVisibleColumns();
		Object[] newVisibleColumns = new Object[oldVisibleColumns.length];
		// podani odvec stolpci, pejemo v novem vektu na 0
		int count = 0;
		for (int i = oldVisibleColumns.length-extraColLen; i < oldVisibleColumns.length; i++) {
			newVisibleColumns[count++] = oldVisibleColumns[i];
		}
		// normalni stolpci
		for (int i = extraColLen; i < newVisibleColumns.length; i++) {
			newVisibleColumns[i] = oldVisibleColumns[i-extraColLen];
		}
		
		this.setVisibleColumns(newVisibleColumns);
		// Alignment, width and caption come directly from each extra column, not from
		// TablePropertyParams.
		for (TableExtraColumn extraColumn : extraColumns) {
			this.setColumnAlignment(extraColumn.getPropertyId(), getColumnAlignment(extraColumn.getAlignment()));
			this.setColumnWidth(extraColumn.getPropertyId(), extraColumn.getWidth());
			this.setColumnHeader(extraColumn.getPropertyId(), extraColumn.getCaption());
		}
	}
	
	public String[] getVisiblePropertySetIds() {
		// Returns the ids in display order and skips collapsed columns; the ids must be Strings to
		// fit the String[] result.
		return Arrays.stream(getVisibleColumns()).filter(propertyId -> !isColumnCollapsed(propertyId)).toArray(String[]::new);
	}
	
	private String[] getPropertyIdsFromTableExtraColumns() {
		if (Utils.isNullOrEmpty(tableExtraColumns)) {
			return new String[0];
		} else {
			String[] propertyIds = new String[tableExtraColumns.length];
			for (int i = 0; i < tableExtraColumns.length; i++) {
				propertyIds[i] = tableExtraColumns[i].getPropertyId();
			}
			return propertyIds;
		}
	}
	
	private void addListeners() {
		addValueChangeListener(new ValueChangeListener() {
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				// With single selection the value is the selected item id, or null once the
				// selection is cleared, and in that case the bean is also null.
				Object itemId = getValue();
				Object selectedBean = getSelectedBeanFromSelectedItemId(itemId);
				eventBus.post(new TableSelectionChangedEvent(tableId, targetClass, selectedBean, itemId));
			}
		});
		addItemClickListener(new ItemClickEvent.ItemClickListener() {
			@Override
			public void itemClick(ItemClickEvent event) {
				// Only the left and right buttons post events, so middle clicks are ignored. Only
				// the left-click event carries the double-click flag.
				if (event.getButton() == MouseEventDetails.MouseButton.LEFT) {
					Object itemId = event.getItemId();
					Object selectedBean = getSelectedBeanFromSelectedItemId(itemId);
					eventBus.post(new TableLeftClickEvent(tableId, targetClass, selectedBean, itemId, event.getPropertyId(), 
							Integer.valueOf(event.getClientX()), Integer.valueOf(event.getClientY()), event.isDoubleClick()));
				} else if (event.getButton() == MouseEventDetails.MouseButton.RIGHT) {
					Object itemId = event.getItemId();
					Object selectedBean = getSelectedBeanFromSelectedItemId(itemId);
					eventBus.post(new TableRightClickEvent(tableId, targetClass, selectedBean, itemId, event.getPropertyId(), 
							event.getClientX(), event.getClientY()));
				}
			}
		});
		addHeaderClickListener(new HeaderClickListener() {
			@Override
			public void headerClick(HeaderClickEvent event) {
				// The event carries the clicked column's property id, so listeners can react per
				// column.
				eventBus.post(new TableHeaderClickEvent(tableId, targetClass, event.getPropertyId()));
			}
		});
	}
	
	@SuppressWarnings("unchecked")
	private Object getSelectedBeanFromSelectedItemId(Object itemId) {
		if (itemId != null && tcHelper != null) {
			 return ((BeanContainer<String, T>) tcHelper.getContainer()).getItem(itemId).getBean();
		} else {
			return null;
		}
	}
	
	@Override
	protected String formatPropertyValue(Object rowId, Object colId, Property<?> property) {
		if (colId instanceof String) {
			if (Objects.isNull(property.getValue())) {
				return getFormattedNullPropertyValue(colId);
			} else if (property.getValue() instanceof String) {
				return getFormattedStringPropertyValue(colId, (String) property.getValue());
			} else if (property.getValue() instanceof Date) {
				return getFormattedDatePropertyValue(colId, (Date) property.getValue());
			} else if (property.getValue() instanceof LocalDate) {
				return getFormattedLocalDatePropertyValue(colId, (LocalDate) property.getValue());
			} else if (property.getValue() instanceof LocalDateTime) {
				return getFormattedLocalDateTimePropertyValue(colId, (LocalDateTime) property.getValue());
			} else if (property.getValue() instanceof BigDecimal) {
				return getFormattedBigDecimalPropertyValue(colId, (BigDecimal) property.getValue());
			} else if (property.getValue() instanceof Long) {
				return getFormattedLongPropertyValue(colId, (Long) property.getValue());
			} else if (property.getValue() instanceof Integer) {
				return getFormattedIntegerPropertyValue(colId, (Integer) property.getValue());
			} else if (property.getValue() instanceof Boolean) {
				return getFormattedBooleanPropertyValue(colId, (Boolean) property.getValue());
			} else if (property.getValue() instanceof ValueNameRetrievable) {
				return getFormattedValueNameRetrievablePropertyValue(colId, (ValueNameRetrievable) property.getValue());
			} 
		}
		return super.formatPropertyValue(rowId, colId, property);
	}
	
	/**
	 * A null cell shows the translated text of the column's null caption key if one is set,
	 * otherwise an empty string.
	 */
	private String getFormattedNullPropertyValue(Object colId){
		TablePropertyParams uiParams = getTablePropertyParamsForPropertyId((String) colId);
		if (StringUtils.isNotBlank(uiParams.getNullValueCaptionKey())) {
			return Translations.get(tableProxyData.getLocale(), uiParams.getNullValueCaptionKey());
		} else {
			return "";
		}
	}
	
	/**
	 * For columns flagged as boolean strings, the text is parsed by getBoolFromEngStr and shown as
	 * the translated yes or no.
	 */
	private String getFormattedStringPropertyValue(Object colId, String value) {
		TablePropertyParams uiParams = getTablePropertyParamsForPropertyId((String) colId);
		if (uiParams.isBooleanString()) {
			return getTranslationForBooleanValue(StringUtils.getBoolFromEngStr(value));
		}
		return value;
	}
	
	/**
	 * Patterns from tableProxyData take precedence over locale formatting. When both date and time
	 * are shown, both patterns must be non-blank and are joined by a space, for example
	 * "dd.MM.yyyy" and "HH:mm" give "dd.MM.yyyy HH:mm". A column that shows neither falls back to
	 * the locale date.
	 */
	private String getFormattedDatePropertyValue(Object colId, Date value) {
		TablePropertyParams uiParams = getTablePropertyParamsForPropertyId((String) colId);
		if (uiParams.isDateVisible()) {
			if (uiParams.isTimeVisible()) {
				if (!StringUtils.isBlank(tableProxyData.getDateFormat()) && !StringUtils.isBlank(tableProxyData.getTimeFormat())) {
					return FormatUtils.formatDateByPattern(value, tableProxyData.getDateFormat() + " " + tableProxyData.getTimeFormat());
				} else {
					return FormatUtils.formatDateAndTimeByLocale(value, tableProxyData.getLocale());
				}
			} else {
				if (!StringUtils.isBlank(tableProxyData.getDateFormat())) {
					return FormatUtils.formatDateByPattern(value, tableProxyData.getDateFormat());
				} else {
					return FormatUtils.formatDateByLocale(value, tableProxyData.getLocale());
				}					
			}
		} else if (uiParams.isTimeVisible()) { //only time visible
			if (!StringUtils.isBlank(tableProxyData.getTimeFormat())) {
				return FormatUtils.formatDateByPattern(value, tableProxyData.getTimeFormat());
			} else {
				return FormatUtils.formatTimeByLocale(value, tableProxyData.getLocale());
			}
		}
		return FormatUtils.formatDateByLocale(value, tableProxyData.getLocale());
	}
	
	/**
	 * The time flag is ignored for LocalDate. Without the date flag or a date pattern, the value
	 * is shown as a SHORT localized date.
	 */
	private String getFormattedLocalDatePropertyValue(Object colId, LocalDate value) {
		TablePropertyParams uiParams = getTablePropertyParamsForPropertyId((String) colId);
		if (uiParams.isDateVisible()) {
			if (!StringUtils.isBlank(tableProxyData.getDateFormat())) {
				return java.time.format.DateTimeFormatter.ofPattern(tableProxyData.getDateFormat()).format(value);
			} else {
				return java.time.format.DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
						.withLocale(tableProxyData.getLocale()).format(value);
			}
		} else { 
			return java.time.format.DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
					.withLocale(tableProxyData.getLocale()).format(value);
		}
	}
	
	/**
	 * Follows the same branches as the Date formatter but uses java.time. The date-only localized
	 * case formats just the date part, and the final fallback is a SHORT localized date-time.
	 */
	private String getFormattedLocalDateTimePropertyValue(Object colId, LocalDateTime value) {
		TablePropertyParams uiParams = getTablePropertyParamsForPropertyId((String) colId);
		if (uiParams.isDateVisible()) {
			if (uiParams.isTimeVisible()) {
				if (!StringUtils.isBlank(tableProxyData.getDateFormat()) && !StringUtils.isBlank(tableProxyData.getTimeFormat())) {
					String dateTimeFormat = tableProxyData.getDateFormat() + " " + tableProxyData.getTimeFormat();
					return java.time.format.DateTimeFormatter.ofPattern(dateTimeFormat).format(value);
				} else {
					return java.time.format.DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
							.withLocale(tableProxyData.getLocale()).format(value);
				}
			} else {
				if (!StringUtils.isBlank(tableProxyData.getDateFormat())) {
					return java.time.format.DateTimeFormatter.ofPattern(tableProxyData.getDateFormat()).format(value);
				} else {
					return java.time.format.DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
							.withLocale(tableProxyData.getLocale()).format(value.toLocalDate());
				}					
			}
		} else if (uiParams.isTimeVisible()) { //only time visible
			if (!StringUtils.isBlank(tableProxyData.getTimeFormat())) {
				return java.time.format.DateTimeFormatter.ofPattern(tableProxyData.getTimeFormat()).format(value);
			} else {
				return java.time.format.DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
						.withLocale(tableProxyData.getLocale()).format(value);
			}
		}
		// if everything else fails
		return java.time.format.DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
				.withLocale(tableProxyData.getLocale()).format(value);
	}
	
	private String getFormattedBigDecimalPropertyValue(Object colId, BigDecimal value) {
		TablePropertyParams uiParams = getTablePropertyParamsForPropertyId((String) colId);
		// Without a column format the pattern "###,##0.00" is used, so 1234.5 becomes 1,234.50,
		// with grouping and decimal signs taken from the locale. The format-precisely flag picks
		// the other FormatUtils method.
		String format = StringUtils.isBlank(uiParams.getFormat()) ? "###,##0.00" : uiParams.getFormat();
		if (uiParams.isFormatPrecisely()) {
			return FormatUtils.formatNumberByPatternAndLocalePrecisely(value, format, tableProxyData.getLocale());
		} else {
			return FormatUtils.formatNumberByPatternAndLocale(value, format, tableProxyData.getLocale());
		}
	}
	
	private String getFormattedLongPropertyValue(Object colId, Long value) {
		TablePropertyParams uiParams = getTablePropertyParamsForPropertyId((String) colId);
		// Without a column format the value is shown by toString, with no grouping; for example,
		// 1234567 stays "1234567".
		if (StringUtils.isBlank(uiParams.getFormat())) {
			return value.toString();
		} else {
			return FormatUtils.formatNumberByPatternAndLocale(value, uiParams.getFormat(), tableProxyData.getLocale());
		}
	}
	
	private String getFormattedIntegerPropertyValue(Object colId, Integer value) {
		TablePropertyParams uiParams = getTablePropertyParamsForPropertyId((String) colId);
		if (StringUtils.isBlank(uiParams.getFormat())) {
			return value.toString();
		} else {
			return FormatUtils.formatNumberByPatternAndLocale(value, uiParams.getFormat(), tableProxyData.getLocale());
		}
	}
	
	private String getFormattedBooleanPropertyValue(Object colId, Boolean value) {
		return getTranslationForBooleanValue(value);
	}
	
	private String getTranslationForBooleanValue(Boolean value) {
		// The value is unboxed here, and only the YES_AD and NO_AD translation keys are used.
		if (value) {
			return Translations.get(tableProxyData.getLocale(), "YES_AD");
		} else {
			return Translations.get(tableProxyData.getLocale(), "NO_AD");
		}
	}
	
	private String getFormattedValueNameRetrievablePropertyValue(Object colId, ValueNameRetrievable value) {
		// Only a locale equal to the en_GB locale shows the internal description; a null locale or
		// any other locale shows the name.
		if (tableProxyData.getLocale() != null && tableProxyData.getLocale().equals(BaseLocaleID.en_GB.getLocale())) {
			return value.getInternalDesc();
		} else {
			return value.getName();
		}
	}
	
	/**
	 * Uses the same source as setColumnProperties: the helper in bean mode and the map otherwise,
	 * and the map lookup returns null for an unknown id.
	 */
	private TablePropertyParams getTablePropertyParamsForPropertyId(String propertyId) {
		if (tcHelper != null) {
			return tcHelper.getViewPropertyParams(propertyId);
		} else {
			return tablePropertyParamMap.get(propertyId);
		}
	}

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}
	
	/**
	 * Returns null while the table is in map mode.
	 */
	public TableBeanContainerHelper<T> getTcHelper() {
		return tcHelper;
	}
}
