// Stand-in for Adfurikun's video data: it names the stand-in network.
package jp.tjkapp.adfurikunsdk.movieReward;

public class MovieRewardData {
    public String adnetworkKey = "stub";
    public String adnetworkName = "stand-in";
}
