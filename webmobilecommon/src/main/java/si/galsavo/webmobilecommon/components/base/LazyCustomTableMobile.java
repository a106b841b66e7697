/*
 * Stacks a CustomTable above a PageNavigationComponent in a CssLayout and exposes both. The two
 * share the event bus and the table data's locale, but no listener is set up between them here.
 * The two constructors differ in whether column parameters are passed and whether the page length
 * is required.
 */
package si.galsavo.webmobilecommon.components.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.CustomComponent;

import java.util.Map;

import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.data.TableProxyData;
import si.galsavo.webcommon.utils.base.TablePropertyParams;

public class LazyCustomTableMobile<T> extends CustomComponent{
	private CssLayout layout;
	private CustomTable<T> customTable;
	private PageNavigationComponent pageNavigationComponent;
	/**
	 * Passed to the CustomTable and kept only so callers can read it back.
	 */
	private String propertySetId;
	
	
	public LazyCustomTableMobile(EventBus eventBus, TableProxyData tableProxyData, Class<T> targetClass, 
			String idProperty, int numOfRecordToShow, String propertySetId) {
		// In this constructor the page length is always applied, so numOfRecordToShow sets how
		// many rows one page shows.
		this.propertySetId = propertySetId;
		customTable = new CustomTable<T>(eventBus, tableProxyData, targetClass, idProperty, propertySetId);
		customTable.setPageLength(numOfRecordToShow);
		pageNavigationComponent = new PageNavigationComponent(tableProxyData.getLocale(), eventBus);
		layout = new CssLayout();
		// Table first and navigation second, so the page controls come after the rows.
		layout.addComponents(customTable, pageNavigationComponent);
		setCompositionRoot(layout);
	}

	// A null numOfRecordToShow leaves the page length for the caller to set.
	public LazyCustomTableMobile(EventBus eventBus, TableProxyData tableProxyData, Class<T> targetClass, 
			String idProperty, Integer numOfRecordToShow, String propertySetId, Map<String, TablePropertyParams> tablePropertyParamMap) {
		this.propertySetId = propertySetId;
		customTable = new CustomTable<T>(eventBus, tableProxyData, targetClass, idProperty, propertySetId, tablePropertyParamMap);
		if (numOfRecordToShow != null) {
			customTable.setPageLength(numOfRecordToShow);
		}
		// The navigation takes its locale from the table data, so its texts match the table's
		// language.
		pageNavigationComponent = new PageNavigationComponent(tableProxyData.getLocale(), eventBus);
		layout = new CssLayout();
		layout.addComponents(customTable, pageNavigationComponent);
		setCompositionRoot(layout);
	}
	
	
	public CssLayout getLayout() {
		return layout;
	}

	public CustomTable<T> getCustomTable() {
		return customTable;
	}
	
	public PageNavigationComponent getPageNavigationComponent() {
		return pageNavigationComponent;
	}
	
	public String getPropertySetId() {
		return propertySetId;
	}
	
	public void setVisibleColumns(String[] columns) {
		customTable.setVisibleColumns(columns);
	}

}
