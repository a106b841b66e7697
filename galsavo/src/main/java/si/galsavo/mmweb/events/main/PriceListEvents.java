/*
 * Declares price list events. Unlike most holders here, none of them extend a MainEvents base. All
 * are empty markers except SelectedPriceListsEvent, which carries a list of MPriceList.
 */
package si.galsavo.mmweb.events.main;

import java.util.List;

import si.galsavo.mm.entities.MPriceList;

public abstract class PriceListEvents {
	
	public static class ShowPriceListManagerViewEvent { }
	
	public static class PriceListManagerViewCloseEvent { }
	
	public static class ShowPriceListUpdateViewEvent { }
	
	public static class ShowPricesUpdateFormViewEvent { }
	
	public static class ReadMiddleRatesEvent { }
	
	public static class CopyPricesToOtherLocationsEvent { }
	
	public static class CopyPricesToOtherPriceListsEvent { }
	
	/**
	 * The list reference is kept as passed, without a copy. Changes the sender makes to that list
	 * after construction are therefore visible through getMPriceLists. Null is accepted.
	 */
	public static class SelectedPriceListsEvent {
		private List<MPriceList> mPriceLists;
		
		public SelectedPriceListsEvent(List<MPriceList> mPriceLists) {
			this.mPriceLists = mPriceLists;
		}
		
		public List<MPriceList> getMPriceLists() {
			return this.mPriceLists;
		}
	}
}
