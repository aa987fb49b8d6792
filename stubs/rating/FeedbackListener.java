// Stand-in for the rating-dialog library's feedback listener (see VizioPairingListener).
package rating;

public interface FeedbackListener {
    void onFeedbackReceived(String feedback);
}
