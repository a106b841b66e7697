/*
 * Stacks a CustomTable above a PageNavigatonComponent in a full-width vertical layout. Both parts
 * share one EventBus and take their locale from the TableProxyData. Each optional add method
 * builds a link-styled, caption-less button, hands it the shared bus and a new ExportEvents
 * instance, and appends it after the navigation controls. The button fields stay null until their
 * add method runs, and a second call builds and appends another button, leaving the field pointing
 * at the newest one.
 */
package si.galsavo.webcommon.components.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.data.TableProxyData;
import si.galsavo.webcommon.events.base.ExportEvents;
import si.galsavo.webcommon.uiutils.button.DefaultButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.SaveAllButton;
import si.galsavo.webcommon.uiutils.button.SaveButton;
import si.galsavo.webcommon.uiutils.search.PageNavigatonComponent;
import si.galsavo.webcommon.utils.base.TablePropertyParams;

public class LazyCustomTable<T> extends CustomComponent {

	/**
	 * The same bus goes to the table, the navigation component and every button built here, so
	 * they all share one event channel.
	 */
	private EventBus eventBus;
	private CustomTable<T> customTable;
	private PageNavigatonComponent pageNavigationComponent;
	private FileButton exportTableDataButton;
	private SaveButton saveTableDataButton;
	private SaveAllButton saveAllTableDataButton;
	private DefaultButton defaultTableDataButton;
	
	/**
	 * Handed to CustomTable at construction and only read back afterwards, so changing it later
	 * has no effect on the table.
	 */
	private String propertySetId;
	private VerticalLayout content;
	private TableProxyData tableProxyData;

	/**
	 * Passes null as the property parameter map, so CustomTable receives no per-property settings
	 * from this constructor.
	 */
	public LazyCustomTable(EventBus eventBus, TableProxyData tableProxyData, Class<T> targetClass, String idProperty,
			int numOfRecordToShow, String propertySetId) {
		this(eventBus, tableProxyData, targetClass, idProperty, numOfRecordToShow, propertySetId, null);
	}
	
	public LazyCustomTable(EventBus eventBus, TableProxyData tableProxyData, Class<T> targetClass, String idProperty,
			int numOfRecordToShow, String propertySetId, Map<String, TablePropertyParams> tablePropertyParamMap) {
		this.eventBus = eventBus;
		this.propertySetId = propertySetId;
		this.tableProxyData = tableProxyData;
		content = new VerticalLayout();
		// Full width lets the table and the navigation bar below it stretch to the parent's width.
		content.setWidth(100, Unit.PERCENTAGE);
		content.setSpacing(true);
		// The table receives the id property, property set id and parameter map; the record count
		// goes only to the navigation component below.
		customTable = new CustomTable<T>(eventBus, tableProxyData, targetClass, idProperty, propertySetId, tablePropertyParamMap);
		pageNavigationComponent = new PageNavigatonComponent(eventBus, numOfRecordToShow, tableProxyData.getLocale());
		// Order matters: the table is placed above the navigation bar.
		content.addComponents(customTable, pageNavigationComponent);
		setCompositionRoot(content);
	}

	/**
	 * The button goes after the navigation controls, so successive add calls line up in call
	 * order.
	 */
	public void addExportTableDataButton() {
		exportTableDataButton = getExportTableDataButton(eventBus);
		pageNavigationComponent.addComponentAfterNavigation(exportTableDataButton);		
	}
	
	private FileButton getExportTableDataButton(EventBus eventBus) {
		// The caption is empty, so the translated description set below is the button's only
		// visible text, shown as a tooltip.
		FileButton exportButton = new FileButton(eventBus, "", new ExportEvents.ExportTableDataEvent());
		exportButton.addStyleName("icon-no-padding");		
		exportButton.setSizeUndefined();
		exportButton.addStyleName("link");
		exportButton.setDescription(Translations.get(tableProxyData.getLocale(), "EXPORT_V"));
		
		return exportButton;
	}	
	
	public void addSaveTableDataButton() {
		saveTableDataButton = getSaveTableDataButton(eventBus);
		pageNavigationComponent.addComponentAfterNavigation(saveTableDataButton);		
	}
	
	private SaveButton getSaveTableDataButton(EventBus eventBus) {
		SaveButton saveButton = new SaveButton(eventBus, "", new ExportEvents.SaveTableDataEvent());
		saveButton.addStyleName("icon-no-padding");		
		saveButton.setSizeUndefined();
		saveButton.addStyleName("link");
		// The tooltip joins two translations with a single space, e.g. the SAVE_V text followed by
		// the COLUMN_NP text for the current locale.
		saveButton.setDescription(
				Translations.get(tableProxyData.getLocale(), "SAVE_V") + " " + Translations.get(tableProxyData.getLocale(), "COLUMN_NP"));
		
		return saveButton;
	}
	
	public void addSaveAllTableDataButton() {
		saveAllTableDataButton = getSaveAllTableDataButton(eventBus);
		pageNavigationComponent.addComponentAfterNavigation(saveAllTableDataButton);		
	}
	
	private SaveAllButton getSaveAllTableDataButton(EventBus eventBus) {
		SaveAllButton saveAllButton = new SaveAllButton(eventBus, "", new ExportEvents.SaveAllUsersTableDataEvent());
		saveAllButton.addStyleName("icon-no-padding");		
		saveAllButton.setSizeUndefined();
		saveAllButton.addStyleName("link");
		// Same pattern as the save button, but SAVE_ALL_V comes first and the event posted with
		// the button is SaveAllUsersTableDataEvent.
		saveAllButton.setDescription(
				Translations.get(tableProxyData.getLocale(), "SAVE_ALL_V") + " " + Translations.get(tableProxyData.getLocale(), "COLUMN_NP"));
		
		return saveAllButton;
	}
	
	public void addDefaultTableDataButton() {
		defaultTableDataButton = getDefaultTableDataButton(eventBus);
		pageNavigationComponent.addComponentAfterNavigation(defaultTableDataButton);		
	}
	
	private DefaultButton getDefaultTableDataButton(EventBus eventBus) {
		DefaultButton defaultButton = new DefaultButton(eventBus, "", new ExportEvents.DefaultTableDataEvent());
		defaultButton.addStyleName("icon-no-padding");		
		defaultButton.setSizeUndefined();
		defaultButton.addStyleName("link");
		// DEFAULT_NS text followed by COLUMN_NP text, separated by a space.
		defaultButton.setDescription(
				Translations.get(tableProxyData.getLocale(), "DEFAULT_NS") + " " + Translations.get(tableProxyData.getLocale(), "COLUMN_NP"));
		
		return defaultButton;
	}	
	
	public CustomTable<T> getCustomTable() {
		return customTable;
	}

	public VerticalLayout getContent() {
		return content;
	}
	
	public PageNavigatonComponent getPageNavigationComponent() {
		return pageNavigationComponent;
	}
	
	/**
	 * Returns null until addSaveAllTableDataButton has been called.
	 */
	public SaveAllButton getSaveAllTableDataButton() {
		return saveAllTableDataButton;
	}
	
	/**
	 * Returns null until addExportTableDataButton has been called.
	 */
	public FileButton getExportTableDataButton() {
		return exportTableDataButton;
	}
	
	public String getPropertySetId() {
		return propertySetId;
	}
	
	/**
	 * Each string is a column property id. The cast passes the array as the Object[] the table
	 * method takes.
	 */
	public void setVisibleColumns(String[] columns) {
		customTable.setVisibleColumns((Object[]) columns);
	}
	
}
