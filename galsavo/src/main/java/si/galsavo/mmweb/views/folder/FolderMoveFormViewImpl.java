/*
 * Builds the window that edits a Mape's nmaplok and maplok values for a move. init first binds the
 * given Mape to a field group and a FieldCreator, then lays out the two fields above a shared
 * button row. Button clicks and window focus are posted onto the presenter event bus, and the
 * presenter calls back through the FolderMoveFormView methods for messages, closing and focus.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FolderMoveFormViewImpl extends BaseViewWindowImpl implements FolderMoveFormView {

	private BeanFieldGroup<Mape> mapeDataForm;
	private FieldCreator<Mape> mapeDataFieldCreator;

	public FolderMoveFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The flag and number are handed unchanged to BaseViewWindowImpl, which owns their
		// meaning.
		super(presenterEventBus, proxy, true, 300);
		// Field initializers run right after super() returns, so focusListener is already assigned
		// when it is registered here.
		addFocusListener(focusListener);
	}

	private FieldEvents.FocusListener focusListener = new FieldEvents.FocusListener() {

		@Override
		public void focus(FieldEvents.FocusEvent event) {
			// Turns a focus on the window into a bus event, so the presenter decides which field
			// should receive focus.
			getPresenterEventBus().post(new WindowFocusedEvent());
		}
	};

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Mape mape, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout reads mapeDataFieldCreator, which is still null until
		// initFormsAndFieldCreators has run.
		initFormsAndFieldCreators(mape, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Mape mape, Map<String, ListDataSource<?>> dataSourceMap) {
		mapeDataForm = getProxy().getWebUtilityManager().createFormForBean(Mape.class, mape);
		// dataSourceMap supplies option lists keyed by property id (the search presenter uses the
		// key "nmaplok" in the same way), so a list field finds its choices by its own name.
		mapeDataFieldCreator = new FieldCreator<>(Mape.class, mapeDataForm, dataSourceMap, getPresenterEventBus(), mape,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid is sized for the two fields added below.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 2,
				getProxy().getStyleGenerator());
		mainContentGrid.setSizeFull();

		Component nmaplokField = mapeDataFieldCreator.createComponentByPropertyID("nmaplok");
		Component maplokField = mapeDataFieldCreator.createComponentByPropertyID("maplok");
		// Only maplok is stretched to the full width and given a fixed 70-point height; nmaplok
		// keeps its default size.
		maplokField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		maplokField.setHeight(70, Sizeable.Unit.POINTS);
		
		// Components fill the grid cells in argument order, so nmaplok sits above maplok.
		mainContentGrid.addComponents(nmaplokField, maplokField);
		
		// The button row gets the presenter bus, so its clicks reach the presenter's confirm and
		// cancel handlers.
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
	public void focusNmaplokField() {
		// Works only after init, because mapeDataForm is assigned there and the "nmaplok" field is
		// bound to it.
		mapeDataForm.getField("nmaplok").focus();
	}

}
