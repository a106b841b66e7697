/*
 * Drives a generic codebook maintenance window for entity type T. At construction it sets the
 * caption, builds the view, adds a table whose presenter it keeps and runs the first search, then
 * adds the insert and edit buttons. Table selection events keep selectedRecord current, toggle the
 * edit button and open the form for the chosen row. The insert event opens the form on a fresh
 * instance from the supplier. A search click or a successful write re-runs the table search from
 * the first page.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.CodebookField;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CodebookEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CodebookManagerPresenter<T> extends BasePresenter {
	
	private Class<T> targetClass;
	private Supplier<T> newInstanceSupplier;
	private CodebookManagerView<T> view;
	/**
	 * Filter bean shared by the view's filter form and the codebook table.
	 */
	private T codebookFilterData;
	private T selectedRecord;
	private T newRecord;
	private LazyPresenter<T> tablePresenter;
	private Map<String, ListDataSource<?>> dataSourceMap;
	private String caption;
	
	public CodebookManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, Class<T> targetClass,
			Supplier<T> newInstanceSupplier, CodebookManagerView<T> view, String caption,
			T codebookFilterData, List<CodebookField> codebookFields, Map<String, ListDataSource<?>> dataSourceMap) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.targetClass = targetClass;
		this.newInstanceSupplier = newInstanceSupplier;
		this.view = view;
		this.codebookFilterData = codebookFilterData;
		this.caption = caption;
		this.dataSourceMap = dataSourceMap;
		init(codebookFields);
	}
	
	/**
	 * Order matters: view.init stores targetClass and the field list that the table needs for its
	 * id column, and addButtons hangs the buttons on the table's navigation bar, so it must come
	 * after the table exists.
	 */
	private void init(List<CodebookField> codebookFields) {
		view.setViewCaption(caption);
		view.init(targetClass, codebookFilterData, dataSourceMap, codebookFields);
		addCodebookTableAndPerformSearch();
		view.addButtons();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertCodebookButtonEnabled(true);
		view.setEditCodebookButtonEnabled(Objects.nonNull(selectedRecord));
	}
	
	private void addCodebookTableAndPerformSearch() {
		tablePresenter = view.addCodebookTable(getProxy(), codebookFilterData);
		tablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom passes when targetClass is the event's class or a subtype of it; a bean
		// of another class, or a cleared selection, resets selectedRecord to null, which disables
		// the edit button.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(targetClass)) {
			selectedRecord = (T) event.getSelectedBean();
		} else {
			selectedRecord = null;
		}
		doActionOnRecordSelection();
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.InsertCodebookEvent event) {
		// Each insert gets a new instance, kept in newRecord and shown with isInsert set to true.
		newRecord = newInstanceSupplier.get();
		view.showCodebookFormView(caption, newRecord, true, dataSourceMap);
	}
    
	@Subscribe
	public void handleEvent(CodebookEvents.EditCodebookEvent event) {
		showCodebookFormViewFromSelectedObject();
	}

	private void showCodebookFormViewFromSelectedObject() {
		view.showCodebookFormView(caption, selectedRecord, false, dataSourceMap);
	}
	
	private void doActionOnRecordSelection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedRecord)) {
			showCodebookFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		tablePresenter.goToFirstPageAndSearch();
        view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.CodebookWriteToDBSuccessEvent event) {
		// Reloads from the first page so the saved record shows up in the table.
		tablePresenter.goToFirstPageAndSearch();
        view.showResultsOnSearch();
	}
	
	public LazyPresenter<T> getCodebookTablePresenter() {
		return tablePresenter;
	}
}
