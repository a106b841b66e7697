// Stand-in for the Apcopay gateway's si.galsavo.apcopay.main.ApcopayUtils (no registry serves it): every answer is declined.
package si.galsavo.apcopay.main;

import si.galsavo.apcopay.data.APTransactionResponse;

public final class ApcopayUtils {

	private ApcopayUtils() {
	}

	public static APTransactionResponse getTransactionResponseFromEncodedTransactionStringResponse(String encodedResponse) {
		return new APTransactionResponse();
	}
}
