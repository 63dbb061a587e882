/*
 * Holds static app-wide data: the Base64 key string handed to DeskripsiAsset, the ordered
 * playlist, and a counter read before third-party ads are shown. PlayerActivity indexes
 * LIST_KONTEN with the position from its intent, so array order is the order next and prev walk
 * through.
 */
package com.Eldalix.LaguIndiaFullAlbum;

public class Konstan {

    /**
     * Passed unchanged to DeskripsiAsset in PlayerActivity.putarSuara, which Base64-decodes it
     * into the AES key for the track's audio.
     */
    public static String keyDeskripsi = "lETMkmVCkFu6lIBDWkasbQ==";

    /**
     * Each entry is a title, an audio asset name looked up under audio/, and a lyrics asset name
     * looked up under lirik/. The file names repeat the title with an extension but are separate
     * strings, used exactly as written. Index 0 and length - 1 are where prev and next stop.
     */
    public static KontenModel[] LIST_KONTEN = {
            new KontenModel("Tum Hi Ho - Aditya Roy Kapur Shraddha Kapoor","Tum Hi Ho - Aditya Roy Kapur Shraddha Kapoor.xml","Tum Hi Ho - Aditya Roy Kapur Shraddha Kapoor.txt"),
            new KontenModel("Muskurane - Arijit Singh","Muskurane - Arijit Singh.xml","Muskurane - Arijit Singh.txt"),
            new KontenModel("Kal Ho Naa Ho - Shah Rukh Khan","Kal Ho Naa Ho - Shah Rukh Khan.xml","Kal Ho Naa Ho - Shah Rukh Khan.txt"),
            new KontenModel("Gerua - Shah Rukh Khan Kajol Dilwale Pritam","Gerua - Shah Rukh Khan Kajol Dilwale Pritam.xml","Gerua - Shah Rukh Khan Kajol Dilwale Pritam.txt"),
            new KontenModel("Chahun Main Ya Naa - Aditya Roy Kapur ft Shraddha Kapoor","Chahun Main Ya Naa - Aditya Roy Kapur ft Shraddha Kapoor.xml","Chahun Main Ya Naa - Aditya Roy Kapur ft Shraddha Kapoor.txt"),
            new KontenModel("Har Dil Jo Pyar Karega - Salman Khan","Har Dil Jo Pyar Karega - Salman Khan.xml","Har Dil Jo Pyar Karega - Salman Khan.txt"),
            new KontenModel("Jo Bheji Thi Dua - Sanam Band","Jo Bheji Thi Dua - Sanam Band.xml","Jo Bheji Thi Dua - Sanam Band.txt"),
            new KontenModel("Chaha Hai Tujhko - Debolina Nandi","Chaha Hai Tujhko - Debolina Nandi.xml","Chaha Hai Tujhko - Debolina Nandi.txt"),
            new KontenModel("Teri Meri Prem Kahani - Salman khan","Teri Meri Prem Kahani - Salman khan.xml","Teri Meri Prem Kahani - Salman khan.txt"),
            new KontenModel("Tujhe Kitna Chahne Lage - Kabir Singh ft Arijit Singh","Tujhe Kitna Chahne Lage - Kabir Singh ft Arijit Singh.xml","Tujhe Kitna Chahne Lage - Kabir Singh ft Arijit Singh.txt"),
            new KontenModel("Dil Mein Ho Tum - Armaan Malik","Dil Mein Ho Tum - Armaan Malik.xml","Dil Mein Ho Tum - Armaan Malik.txt"),
            new KontenModel("Filhall - Akshay Kumar ft Nupur Sanon","Filhall - Akshay Kumar ft Nupur Sanon.xml","Filhall - Akshay Kumar ft Nupur Sanon.txt"),
            new KontenModel("Mera Pyar Tera Pyar - Arijit Singh","Mera Pyar Tera Pyar - Arijit Singh.xml","Mera Pyar Tera Pyar - Arijit Singh.txt"),
            new KontenModel("Pal  -  Jalebi Arijit Singh ft Shreya Ghoshal","Pal  -  Jalebi Arijit Singh ft Shreya Ghoshal.xml","Pal  -  Jalebi Arijit Singh ft Shreya Ghoshal.txt"),
            new KontenModel("Tera Ban Jaunga - Kabir Singh ft Shahid K.","Tera Ban Jaunga - Kabir Singh ft Shahid K..xml","Tera Ban Jaunga - Kabir Singh ft Shahid K..txt")
    };
    /**
     * PlayerActivity reads this in prev, next and onBackPressed and shows a StartApp ad only while
     * it equals 0.
     */
    public static int hitungAds = 0;

}
