/*
 * Builds a dialog for choosing a target owner (the Kupci passed to init) and lets a presenter
 * drive it through the OwnerSelectFormView methods. init binds the bean to a form, makes the
 * fullName field through FieldCreator and lays it out beside a search button and the common
 * buttons. All user actions leave as events on the presenter bus. The fullName accessors look the
 * field up in ownerToForm, so init must run before any of them. The owner search window opened by
 * showOwnerSearchView is kept in a field so closeOwnerSearchView can close it later.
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

/**
 * Dialog window with one read-only full-name field and a search button that opens the owner search
 * window.
 */
public class OwnerSelectFormViewImpl extends BaseViewWindowImpl implements OwnerSelectFormView {
	
	/**
	 * Null until init runs; every fullName accessor below reads through it.
	 */
	private BeanFieldGroup<Kupci> ownerToForm;
	private FieldCreator<Kupci> ownerToFieldCreator;
	/**
	 * Stays null until showOwnerSearchView opens a search window, and keeps the last window
	 * opened.
	 */
	private Window ownerSearchView;
	
	public OwnerSelectFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The extra -1 is passed unchanged to BaseViewWindowImpl.
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Kupci ownerTo, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout builds the field with ownerToFieldCreator, which is still null
		// until this call sets it.
		initFormsAndFieldCreators(ownerTo, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Kupci ownerTo, Map<String, ListDataSource<?>> dataSourceMap) {
		// FieldCreator below gets this same form and bean, and the accessors later find the
		// component in this form under the property id fullName.
		ownerToForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, ownerTo);
		ownerToFieldCreator = new FieldCreator<>(Kupci.class, ownerToForm, dataSourceMap, getPresenterEventBus(), ownerTo, 
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One-cell grid; row is a counter kept for placing components.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator()); 
		int row = 0;
		contentGrid.addComponent(createOwnerToFullNameLayout(), 0, row);
		getLayout().addComponents(contentGrid, 
				new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	private HorizontalLayout createOwnerToFullNameLayout() {
		// The property id must match the one the accessors pass to ownerToForm.getField.
		Component ownerToFullNameField = ownerToFieldCreator.createComponentByPropertyID("fullName");
		ownerToFullNameField.setCaption(getProxy().getTranslation("NEW_OWNER"));
		ownerToFullNameField.setWidth(260F, Sizeable.Unit.POINTS);
		// The button posts ShowOwnerSearchViewEvent tagged with OWNER_TO_ID on the dialog's
		// presenter bus.
		SearchButton ownerToSearchButton = new SearchButton(getPresenterEventBus(), null, 
				new OwnerEvents.ShowOwnerSearchViewEvent(OwnerSelectFormPresenter.OWNER_TO_ID), false);
		ownerToSearchButton.addStyleName("link");
		ownerToSearchButton.setHeight(16F, Sizeable.Unit.POINTS);
		HorizontalLayout ownerFromFullNameLayout = new HorizontalLayout();
		ownerFromFullNameLayout.setSpacing(true);
		ownerFromFullNameLayout.addComponents(ownerToFullNameField, ownerToSearchButton);
		// Bottom alignment lines the button up with the input part of the captioned field.
		ownerFromFullNameLayout.setComponentAlignment(ownerToSearchButton, Alignment.BOTTOM_LEFT);
		return ownerFromFullNameLayout;
	}
	
	@Override
	public void showInfo(String info) {
		// Dialogs that take the presenter bus can report back to the presenter through it.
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
		// Unlike the other message methods, this one is shown without the presenter bus.
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void closeView() {
		// Closes only this dialog; an open owner search window is closed separately through
		// closeOwnerSearchView.
		close();
	}

	@Override
	public void setOwnerToFullNameFieldInputRequired() {
		// Requires init to have run, or ownerToForm is null.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(ownerToForm.getField("fullName"));
	}

	@Override
	public void setOwnerToFullNameFieldEnabled(boolean enabled) {
		// Turning the field off still leaves its value readable through
		// getOwnerToFullNameFieldValue.
		ownerToForm.getField("fullName").setEnabled(enabled);
	}

	/**
	 * The cast assumes FieldCreator built fullName as a TextField; any other field type throws
	 * ClassCastException here.
	 */
	@Override
	public void setOwnerToFullNameFieldValue(String name) {
		((TextField) ownerToForm.getField("fullName")).setValue(name);
	}
	
	/**
	 * Returns the text currently shown in the field, read through the same TextField cast as the
	 * setter.
	 */
	@Override
	public String getOwnerToFullNameFieldValue() {
		return ((TextField) ownerToForm.getField("fullName")).getValue();
	}

	@Override
	public void showOwnerSearchView(Kupci kupciFilterData) {
		// The opened search window is kept so it can be closed once an owner is selected.
		ownerSearchView = getProxy().getViewShower().showOwnerSearchView(getPresenterEventBus(), kupciFilterData);
	}

	@Override
	public void closeOwnerSearchView() {
		// Does nothing if the search window was never opened.
		if(Objects.nonNull(ownerSearchView)) {
			ownerSearchView.close();
		}
	}

}
