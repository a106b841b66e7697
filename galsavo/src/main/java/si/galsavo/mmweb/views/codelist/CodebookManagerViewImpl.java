/*
 * Vaadin window that implements the codebook view. init binds a filter form to the filter bean,
 * addCodebookTable creates a table view with its own local event bus and the nested
 * CodebookTablePresenter, and addButtons attaches insert and edit buttons to that table's
 * navigation bar. The table's id column is taken from the codebook field list, and the form for a
 * record is opened through the proxy's view shower with the same field list. The buttons are given
 * the presenter bus and their codebook events, which the codebook presenter handles.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.utils.data.CodebookField;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CodebookEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.mmweb.views.search.LazyView;
import si.galsavo.mmweb.views.search.LazyViewImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CodebookManagerViewImpl<T> extends BaseViewWindowImpl implements CodebookManagerView<T> {
	
	private Class<T> targetClass;
	private BeanFieldGroup<T> codebookFilterForm;
	private FieldCreator<T> codebookFilterFieldCreator;
	private LazyViewImpl<T> tableViewImpl;
	private String idField;
	private List<CodebookField> codebookFields;
	
	private InsertButton insertCodebookButton;
	private EditButton editCodebookButton;
	
	/**
	 * Table presenter that loads every entry of targetClass from the codebook service instead of
	 * one page at a time.
	 */
	static class CodebookTablePresenter<T> extends LazyPresenter<T> {

		private Class<T> targetClass;
		
		public CodebookTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
				ProxyData proxy, LazyView<T> view, Class<T> targetClass, String idField) {
			super(globalEventBus, presenterEventBus, proxy, view, targetClass);
			this.targetClass = targetClass;
			// Sets up the table for targetClass, keyed by idField, with the configured default row
			// count.
			view.initView(targetClass, idField, Config.DEFAULT_NUM_OF_TABLE_ROWS, "default");
			// Only classes implementing ActiveStatusRetrievable get the active-status cell
			// styling; a null class skips it.
			if (Objects.nonNull(targetClass) && ActiveStatusRetrievable.class.isAssignableFrom(targetClass)) {
				view.addActiveStatusCellStyleGenerator();
			}
		}
		
		@Override
		public Long getNumberOfResults() {
			return getEjbProxy().getSifranti().countAllEntries(targetClass);
		}

		@Override
		public List<T> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
			// The paging and sort arguments are not used: show-all mode is turned on and the full
			// list is returned, matching the count from getNumberOfResults.
			setShowAllResults(true);
			return getEjbProxy().getSifranti().getAllEntries(targetClass);
		}
		
	}
	
	public CodebookManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Class<T> targetClass, T codebookFilterData, Map<String, ListDataSource<?>> dataSourceMap, List<CodebookField> codebookFields) {
		this.targetClass = targetClass;
		this.codebookFields = codebookFields;
		initFormsAndFieldCreators(codebookFilterData, dataSourceMap);
	}

	private void initFormsAndFieldCreators(T codebookFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		codebookFilterForm = getProxy().getWebUtilityManager().createFormForBean(targetClass, codebookFilterData);
		codebookFilterFieldCreator = new FieldCreator<>(targetClass, codebookFilterForm, dataSourceMap, 
				getPresenterEventBus(), codebookFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Lazy lookup of the id property from codebookFields, cached after the first hit. The loop has
	 * no break, so if several fields are flagged the last one wins; if none is, the result stays
	 * null and the list is scanned again on the next call. Requires init to have set
	 * codebookFields.
	 */
	private String getIdField() {
		if (Objects.isNull(idField)) {
			for (CodebookField field : codebookFields) {
				if (field.isIdField()) {
					idField = field.getFieldId();
				}
			}
		}
		return idField;
	}
	
	@Override
	public CodebookTablePresenter<T> addCodebookTable(ProxyData proxyData, T codebookFilterData) {
		// A fresh bus per table keeps the table's internal events apart; the presenter bus is
		// still passed in as the table presenter's global bus.
		EventBus localEventBus = new EventBus();
		tableViewImpl = new LazyViewImpl<>(localEventBus, getProxy());
		CodebookTablePresenter<T> tablePresenter = new CodebookTablePresenter<>(getPresenterEventBus(), localEventBus, proxyData,
				tableViewImpl, targetClass, getIdField());
		// tableViewImpl is kept in a field because addButtons later needs its navigation
		// component.
		getLayout().addComponent(tableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertCodebookButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new CodebookEvents.InsertCodebookEvent());
		editCodebookButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new CodebookEvents.EditCodebookEvent());
		buttonsLayout.addComponents(new Component[]{insertCodebookButton, editCodebookButton});
		// Requires addCodebookTable to have run first, otherwise tableViewImpl is null.
		tableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void setInsertCodebookButtonEnabled(boolean enabled) {
		insertCodebookButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditCodebookButtonEnabled(boolean enabled) {
		editCodebookButton.setEnabled(enabled);
	}

	@Override
	public void showResultsOnSearch() {
		
	}
	
	@Override
	public void clearFieldValueById(String id) {
		// The id must be a property bound in the filter form.
		codebookFilterForm.getField(id).setValue(null);
	}
	
	public LazyViewImpl<T> getCodebookTableView() {
		return tableViewImpl;
	}
	
	@Override
	public void showCodebookFormView(String caption, T codebookRecord, boolean isInsert, Map<String, ListDataSource<?>> dataSourceMap) {
		// Passes codebookFields so the form shows the same fields as the manager.
		getProxy().getViewShower().showCodebookFormView(getPresenterEventBus(), targetClass, caption, codebookRecord, isInsert, codebookFields, dataSourceMap);
	}

}
