/*
 * Builds the window used to take a Mape out of its current folder, showing only its maplok field
 * above the shared button row. init binds the Mape to a field group and FieldCreator before the
 * layout reads them. Window focus and button clicks go out on the presenter bus, and the presenter
 * answers through the FolderRemoveFormView methods.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import si.galsavo.mm.entities.Mape;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FolderRemoveFormViewImpl extends BaseViewWindowImpl implements FolderRemoveFormView {

	private BeanFieldGroup<Mape> mapeDataForm;
	private FieldCreator<Mape> mapeDataFieldCreator;

	public FolderRemoveFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 300);
		// focusListener is already set at this point, because field initializers run right after
		// super() returns.
		addFocusListener(focusListener);
	}

	private FieldEvents.FocusListener focusListener = new FieldEvents.FocusListener() {

		@Override
		public void focus(FieldEvents.FocusEvent event) {
			// Posting instead of focusing directly lets the presenter choose the target;
			// FolderRemoveFormPresenter answers with focusMaplokField.
			getPresenterEventBus().post(new WindowFocusedEvent());
		}
	};

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Mape mape) {
		// initLayout depends on mapeDataFieldCreator, so forms must be built first.
		initFormsAndFieldCreators(mape);
		initLayout();
	}

	private void initFormsAndFieldCreators(Mape mape) {
		mapeDataForm = getProxy().getWebUtilityManager().createFormForBean(Mape.class, mape);
		// No data-source map is passed, since maplok is the only field created and it needs no
		// option list.
		mapeDataFieldCreator = new FieldCreator<>(Mape.class, mapeDataForm, null, getPresenterEventBus(), mape, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid has a single cell, holding the maplok field.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1,
				getProxy().getStyleGenerator());
		mainContentGrid.setSizeFull();

		Component maplokField = mapeDataFieldCreator.createComponentByPropertyID("maplok");
		// maplok gets the full width and a fixed height of 70 points.
		maplokField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		maplokField.setHeight(70, Sizeable.Unit.POINTS);

		mainContentGrid.addComponent(maplokField);
		
		// The button row posts to the presenter bus, which is where the confirm and cancel events
		// handled by FolderRemoveFormPresenter arrive.
		getLayout().addComponents(mainContentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void focusMaplokField() {
		// Valid only after init, which assigns mapeDataForm and binds "maplok".
		mapeDataForm.getField("maplok").focus();
	}

}
