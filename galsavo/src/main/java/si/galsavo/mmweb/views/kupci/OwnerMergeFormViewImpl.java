/*
 * Merge window with two BeanFieldGroup forms over Kupci, each showing only its "fullName" field
 * next to a link-style search button. Each button posts a ShowOwnerSearchViewEvent carrying the
 * presenter's OWNER_FROM_ID or OWNER_TO_ID tag, which is how the presenter learns which side to
 * fill. init must run before any field setter or getter, because those look up "fullName" in forms
 * that init creates. The search window last opened is kept so that it can be closed after a
 * selection.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Window;
import com.vaadin.ui.themes.ValoTheme;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerMergeFormViewImpl extends BaseViewWindowImpl implements OwnerMergeFormView {

	/**
	 * These stay null until init runs, so calling a field method earlier throws a
	 * NullPointerException.
	 */
	private BeanFieldGroup<Kupci> ownerFromForm;
	private FieldCreator<Kupci> ownerFromFieldCreator;
	private BeanFieldGroup<Kupci> ownerToForm;
	private FieldCreator<Kupci> ownerToFieldCreator;
	/**
	 * Only the most recently opened search window is held, so closeOwnerSearchView closes just
	 * that one.
	 */
	private Window ownerSearchView;
	
	public OwnerMergeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Kupci ownerFrom, Kupci ownerTo, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(ownerFrom, ownerTo, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Kupci ownerFrom, Kupci ownerTo, Map<String, ListDataSource<?>> dataSourceMap) {
		ownerFromForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, ownerFrom);
		// The creator builds its components into ownerFromForm, and dataSourceMap can be null
		// because the merge presenter passes null.
		ownerFromFieldCreator = new FieldCreator<>(Kupci.class, ownerFromForm, dataSourceMap, getPresenterEventBus(), ownerFrom, getProxy().getFieldCreatorProxyData());
		ownerToForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, ownerTo);
		ownerToFieldCreator = new FieldCreator<>(Kupci.class, ownerToForm, dataSourceMap, getPresenterEventBus(), ownerTo, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// A single column holds the two owner rows, which are placed below at row 0 and row 1 as i
		// counts up.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 2, getProxy().getStyleGenerator());
		int i = 0;
		contentGrid.addComponent(createOwnerFromFullNameLayout(), 0, i++);
		contentGrid.addComponent(createOwnerToFullNameLayout(), 0, i++);
		
		// The shared buttons layout adds the confirm and cancel buttons beneath the grid and posts
		// them on the presenter bus.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	private HorizontalLayout createOwnerFromFullNameLayout() {
		// The setters and getters further down find this field again through
		// ownerFromForm.getField("fullName") instead of keeping a reference to it.
		Component ownerFromFullNameField = ownerFromFieldCreator.createComponentByPropertyID("fullName");
		ownerFromFullNameField.setCaption(getProxy().getTranslation("OWNER_TO_BE_DELETED"));
		ownerFromFullNameField.setWidth(260, Sizeable.Unit.POINTS);
		
		// The OWNER_FROM_ID tag inside the event tells the presenter that the next selected owner
		// is the one to be deleted.
		SearchButton ownerFromSearchButton = new SearchButton(getPresenterEventBus(), null, new OwnerEvents.ShowOwnerSearchViewEvent(OwnerMergeFormPresenter.OWNER_FROM_ID), false);
		ownerFromSearchButton.addStyleName(ValoTheme.BUTTON_LINK);
		ownerFromSearchButton.setHeight(16, Sizeable.Unit.POINTS);
		
		HorizontalLayout ownerFromFullNameLayout = new HorizontalLayout();
		ownerFromFullNameLayout.setSpacing(true);
		ownerFromFullNameLayout.addComponents(ownerFromFullNameField, ownerFromSearchButton);
		// Bottom alignment lines the button up with the text box and not with the field's caption
		// above it.
		ownerFromFullNameLayout.setComponentAlignment(ownerFromSearchButton, Alignment.BOTTOM_LEFT);
		return ownerFromFullNameLayout;
	}
	
	private HorizontalLayout createOwnerToFullNameLayout() {
		Component ownerToFullNameField = ownerToFieldCreator.createComponentByPropertyID("fullName");
		ownerToFullNameField.setCaption(getProxy().getTranslation("OWNER_TO_BE_MERGED_INTO"));
		ownerToFullNameField.setWidth(260, Sizeable.Unit.POINTS);
		
		// The OWNER_TO_ID tag sends the next selected owner into the target field.
		SearchButton ownerToSearchButton = new SearchButton(getPresenterEventBus(), null, new OwnerEvents.ShowOwnerSearchViewEvent(OwnerMergeFormPresenter.OWNER_TO_ID), false);
		ownerToSearchButton.addStyleName(ValoTheme.BUTTON_LINK);
		ownerToSearchButton.setHeight(16, Sizeable.Unit.POINTS);
		
		HorizontalLayout ownerToFullNameLayout = new HorizontalLayout();
		ownerToFullNameLayout.setSpacing(true);
		ownerToFullNameLayout.addComponents(ownerToFullNameField, ownerToSearchButton);
		ownerToFullNameLayout.setComponentAlignment(ownerToSearchButton, Alignment.BOTTOM_LEFT);
		return ownerToFullNameLayout;
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);		
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);		
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);		
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setOwnerFromFullNameFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(ownerFromForm.getField("fullName"));
	}

	@Override
	public void setOwnerToFullNameFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(ownerToForm.getField("fullName"));
	}
	
	@Override
	public void setOwnerFromFullNameFieldEnabled(boolean enabled) {
		ownerFromForm.getField("fullName").setEnabled(enabled);
	}

	@Override
	public void setOwnerToFullNameFieldEnabled(boolean enabled) {
		ownerToForm.getField("fullName").setEnabled(enabled);
	}

	/**
	 * This cast assumes the field creator rendered "fullName" as a TextField, and the getters
	 * below rely on the same assumption.
	 */
	@Override
	public void setOwnerFromFullNameFieldValue(String value) {
		((TextField) ownerFromForm.getField("fullName")).setValue(value);
	}

	@Override
	public void setOwnerToFullNameFieldValue(String value) {
		((TextField) ownerToForm.getField("fullName")).setValue(value);
	}
	
	@Override
	public String getOwnerFromFullNameFieldValue() {
		return ((TextField) ownerFromForm.getField("fullName")).getValue();
	}

	@Override
	public String getOwnerToFullNameFieldValue() {
		return ((TextField) ownerToForm.getField("fullName")).getValue();
	}

	@Override
	public void showOwnerSearchView(Kupci filterData) {
		// Keeps the returned window so that closeOwnerSearchView can close it later.
		ownerSearchView = getProxy().getViewShower().showOwnerSearchView(getPresenterEventBus(), filterData);
	}
	
	@Override
	public void closeOwnerSearchView() {
		// The guard makes this do nothing when no search window has been opened yet.
		if(Objects.nonNull(ownerSearchView)) {
			ownerSearchView.close();
		}
	}
}
