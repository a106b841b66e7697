/*
 * Builds a filter window for notes: a bordered row with the "idFbLocation" and "active" filter
 * fields, the shared search buttons, and, on request, a lazily loaded result table. init must run
 * before any field method, because the filter form is only created there. addFbNoteTable gives the
 * table view its own event bus and wires it to a new FbNoteTablePresenter that shares the same
 * filter bean.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class FbNoteSearchViewImpl extends BaseViewWindowImpl implements FbNoteSearchView {

	/**
	 * Bound to the filter bean passed to init. The field setters below look fields up here by
	 * property id.
	 */
	private BeanFieldGroup<FbNote> fbNoteFilterForm;
	private FieldCreator<FbNote> fbNoteFilterFieldCreator;
	private FbNoteTableViewImpl fbNoteTableViewImpl;
	
	public FbNoteSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(FbNote fbNoteFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for components, and the field creator
		// exists only after initFormsAndFieldCreators.
		initFormsAndFieldCreators(fbNoteFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(FbNote fbNoteFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		fbNoteFilterForm = getProxy().getWebUtilityManager().createFormForBean(FbNote.class, fbNoteFilterData);
		fbNoteFilterFieldCreator = new FieldCreator<>(FbNote.class, fbNoteFilterForm, dataSourceMap,
				getPresenterEventBus(), fbNoteFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// Only the filter fields go inside this bordered box. The search buttons and any result
		// table are added straight to the window layout, below it.
		getLayout().addComponent(content);
		
		Component idFbLocationField = fbNoteFilterFieldCreator.createComponentByPropertyID("idFbLocation");
		Component activeField = fbNoteFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(idFbLocationField, activeField);
		// Aligns the "active" field to the bottom of the row so it sits level with the other
		// field's input, not with its caption.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public FbNoteTablePresenter addFbNoteTable(ProxyData proxyData, FbNote fbNoteFilterData) {
		// The table view gets its own bus, so its events stay local. The presenter receives both
		// this bus and this window's presenter bus.
		EventBus localEventBus = new EventBus();
		fbNoteTableViewImpl = new FbNoteTableViewImpl(localEventBus, getProxy());
		FbNoteTablePresenter fbNoteTablePresenter = new FbNoteTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, fbNoteTableViewImpl, fbNoteFilterData);
		// Appended to the window layout, so the table appears below whatever was added before this
		// call.
		getLayout().addComponent(fbNoteTableViewImpl.getLazyCustomTable());
		return fbNoteTablePresenter;
	}
	
	public FbNoteTableViewImpl getFbNoteTableView() {
		return fbNoteTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void clearFieldValueById(String id) {
		// Precondition: init has run. Otherwise fbNoteFilterForm is null and this throws a
		// NullPointerException, as do the two setters below.
		fbNoteFilterForm.getField(id).setValue(null);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		fbNoteFilterForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		fbNoteFilterForm.getField(id).setVisible(visible);
	}
}
