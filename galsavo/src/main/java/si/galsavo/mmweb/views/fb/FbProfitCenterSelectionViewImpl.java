/*
 * Builds the selection window around one table of Nnpc beans and, on request, a row of four large
 * touch buttons. init must run before any other table method, because it creates the table they
 * act on. The table and the buttons all receive the presenter event bus, and this class handles
 * none of their clicks or selections itself.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.NativeButton;

import java.util.List;

import si.galsavo.mm.entities.Nnpc;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.CancelNativeButton;
import si.galsavo.webcommon.uiutils.button.ConfirmNativeButton;
import si.galsavo.webcommon.uiutils.button.DownNativeButton;
import si.galsavo.webcommon.uiutils.button.UpNativeButton;

public class FbProfitCenterSelectionViewImpl extends BaseViewWindowImpl implements FbProfitCenterSelectionView {

	private CustomTable<Nnpc> nnpc;
	
	public FbProfitCenterSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init() {
		initLayout();
	}
	
	private void initLayout(){
		// "sifra" is the same property whose value the presenter passes to selectNnpc through
		// getSifra.
		nnpc = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Nnpc.class, "sifra", "tablePropertySetIdQuickSelection");
		nnpc.setWidth(800, Sizeable.Unit.POINTS);
		// Starting size only; the presenter sets its own page length and width right after init.
		nnpc.setPageLength(15);
		getLayout().addComponents(nnpc);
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
	public void closeView() {
		close();
	}
	
	@Override
	public void increaseProfitCenterTableFontSize() {
		nnpc.addStyleName("fontSizeXXLarge");
	}

	@Override
	public void setProfitCenterTablePageLength(int length) {
		nnpc.setPageLength(length);
	}

	@Override
	public void setProfitCenterTableWidth(int width) {
		nnpc.setWidth(width, Sizeable.Unit.POINTS);
	}

	@Override
	public void updateNnpcs(List<Nnpc> nnpcs) {
		// Replaces the rows with the given list, the same list the presenter's up and down moves
		// step through.
		nnpc.getTcHelper().updateData(nnpcs);
	}

	@Override
	public void selectNnpc(String idNnpc) {
		// Selects by the id value, not by the bean object.
		nnpc.select(idNnpc);		
	}

	@Override
	public void addTouchNavigationButtons() {
		HorizontalLayout navigationButtons = new HorizontalLayout();
		navigationButtons.setSpacing(true);
		// The row is added to the layout after the table, so when this runs after init the buttons
		// appear below the table.
		getLayout().addComponent(navigationButtons);
		
		NativeButton previousButton = new UpNativeButton(getPresenterEventBus(), getProxy().getTranslation("PREVIOUS_AD"));
		previousButton.setWidth(100, Sizeable.Unit.POINTS);
		previousButton.setHeight(70, Sizeable.Unit.POINTS);
		NativeButton nextButton = new DownNativeButton(getPresenterEventBus(), getProxy().getTranslation("NEXT_AD"));
		nextButton.setWidth(100, Sizeable.Unit.POINTS);
		nextButton.setHeight(70, Sizeable.Unit.POINTS);
		NativeButton cancelButton = new CancelNativeButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"));
		cancelButton.setWidth(100, Sizeable.Unit.POINTS);
		cancelButton.setHeight(70, Sizeable.Unit.POINTS);
		NativeButton confirmButton = new ConfirmNativeButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"));
		confirmButton.setWidth(100, Sizeable.Unit.POINTS);
		confirmButton.setHeight(70, Sizeable.Unit.POINTS);
		
		// Left to right: previous, next, cancel, confirm, each 100 by 70 points.
		navigationButtons.addComponents(previousButton, nextButton, cancelButton, confirmButton);
	}
	
}
