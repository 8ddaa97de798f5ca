/*
 * Builds a fixed character set entirely in the constructor from integer literals, each passed
 * either singly to the inherited addCharacter or as a pair of bounds to a private helper. That
 * helper wraps the bounds in a CharacterRange and hands it to the inherited add. No other state is
 * kept here; membership, sizing and lookup come from RangedCharacterSet. The super call fixes the
 * set's name before any value is added, and the helper labels every range with that same text. A
 * small main runs Bootstrap.init, builds one instance and prints its name and size.
 */
package fuck;

/**
 * CJK Unified Traditional
 */
public final class CjkUnifiedTraditional extends RangedCharacterSet {


  /**
   * Takes no arguments, so every instance receives exactly the same values in exactly the same
   * order, and this class offers no way to build a partial or customised set. The work is one pass
   * of straight-line calls with no loops, checks or branches, so any change means editing the
   * literals directly.
   */
  public CjkUnifiedTraditional() {
    // Java requires this call before anything else in the constructor, so the name is in place
    // before the first addCharacter or addRange runs. The same text is typed again inside addRange
    // as the label for each range, so renaming the set means editing both places.
    super("CJK Unified Ideographs - Traditional Chinese");

    // Values are added in ascending order, from 19968 here up to 26017 at the end of the
    // constructor, a spread of 6049 between the smallest and largest literal. The shown literals
    // never repeat, and no single value falls inside a range's bounds, so no call passes a value
    // that an earlier call already covered.
    addCharacter(19968);
    addCharacter(19969);
    addCharacter(19971);

    // The first range call passes 19976 and 19979, whose bounds are three apart. The value 19980
    // just after it is skipped and 19981 comes next as a single, so membership is defined as much
    // by the gaps between calls as by the calls themselves. A missing value is added by inserting
    // a call at the matching place, which keeps the ascending order.
    addRange(19976, 19979);

    addCharacter(19981);

    // These two ranges are separated by 19986 and 19987, which neither call passes; extending one
    // range to meet the other would bring those two values in.
    addRange(19983, 19985);
    addRange(19988, 19990);

    // Neighbouring singles such as 19992 and 19993 are consecutive yet go in as separate calls,
    // and the file mixes that style with range calls, so the form of a call says nothing about
    // whether its values are contiguous.
    addCharacter(19992);
    addCharacter(19993);
    addCharacter(19998);
    addCharacter(19999);
    addCharacter(20002);
    addCharacter(20006);
    addCharacter(20013);
    addCharacter(20024);
    addCharacter(20025);
    addCharacter(20027);
    addCharacter(20035);
    addCharacter(20037);
    addCharacter(20043);
    addCharacter(20046);
    addCharacter(20047);
    addCharacter(20050);
    addCharacter(20051);

    // Here 20054 to 20057 and 20061 to 20063 leave a three-value gap, 20058 through 20060, that no
    // call covers.
    addRange(20054, 20057);
    addRange(20061, 20063);

    addCharacter(20073);
    addCharacter(20083);
    addCharacter(20094);
    addCharacter(20098);
    addCharacter(20099);
    addCharacter(20102);
    addCharacter(20104);
    addCharacter(20105);
    addCharacter(20107);
    addCharacter(20108);
    addCharacter(20110);
    addCharacter(20114);
    addCharacter(20116);
    addCharacter(20117);
    addCharacter(20121);
    addCharacter(20123);
    addCharacter(20126);
    addCharacter(20129);

    addRange(20132, 20134);

    addCharacter(20136);

    addRange(20139, 20142);

    addCharacter(20147);
    addCharacter(20151);
    addCharacter(20154);
    addCharacter(20160);
    addCharacter(20161);
    addCharacter(20163);
    addCharacter(20164);
    addCharacter(20166);
    addCharacter(20167);
    addCharacter(20170);
    addCharacter(20171);
    addCharacter(20173);

    // After the range ending at 20185 nothing is added until 20195 starts the next range, so the
    // nine values 20186 through 20194 stay outside the set.
    addRange(20180, 20185);
    addRange(20195, 20197);

    addCharacter(20208);

    addRange(20221, 20223);

    addCharacter(20225);
    addCharacter(20227);
    addCharacter(20233);
    addCharacter(20234);
    addCharacter(20237);

    addRange(20239, 20241);

    addCharacter(20249);
    addCharacter(20271);
    addCharacter(20272);
    addCharacter(20276);
    addCharacter(20278);
    addCharacter(20280);
    addCharacter(20282);
    addCharacter(20284);
    addCharacter(20285);
    addCharacter(20291);
    addCharacter(20294);
    addCharacter(20296);

    // The range 20301 to 20305 is followed by the singles 20308 and 20309 and then the range
    // starting at 20311, leaving 20306, 20307 and 20310 uncovered.
    addRange(20301, 20305);

    addCharacter(20308);
    addCharacter(20309);

    // Bounds 20311 and 20320 are nine apart, the longest span so far in the constructor.
    addRange(20311, 20320);

    addCharacter(20323);
    addCharacter(20329);
    addCharacter(20330);
    addCharacter(20332);
    addCharacter(20336);
    addCharacter(20338);
    addCharacter(20339);
    addCharacter(20341);
    addCharacter(20348);
    addCharacter(20351);
    addCharacter(20355);
    addCharacter(20358);
    addCharacter(20360);
    addCharacter(20363);
    addCharacter(20365);
    addCharacter(20379);
    addCharacter(20381);
    addCharacter(20398);
    addCharacter(20399);
    addCharacter(20405);
    addCharacter(20406);
    addCharacter(20409);
    addCharacter(20410);
    addCharacter(20415);

    addRange(20418, 20420);

    addCharacter(20426);
    addCharacter(20431);
    addCharacter(20432);
    addCharacter(20439);
    addCharacter(20440);

    addRange(20445, 20449);

    addCharacter(20453);
    addCharacter(20460);
    addCharacter(20462);
    addCharacter(20463);
    addCharacter(20465);
    addCharacter(20472);
    // 20478, 20479 and 20480 are three consecutive values added by three separate calls rather
    // than one addRange, just as 21246 to 21248, 24799 to 24801, 24942 to 24944 and 25086 to 25088
    // are further down.
    addCharacter(20478);
    addCharacter(20479);
    addCharacter(20480);
    addCharacter(20482);

    // The ranges 20484 to 20487, 20491 to 20495 and 20497 to 20508 sit close together. Between
    // them only 20488, 20490 and 20496 are passed to neither helper, and 20489 is added singly.
    addRange(20484, 20487);

    addCharacter(20489);

    addRange(20491, 20495);
    addRange(20497, 20508);

    addCharacter(20511);
    addCharacter(20513);

    // Bounds 20516 and 20526 are ten apart; the singles 20528 and 20529 follow after a one-value
    // gap at 20527.
    addRange(20516, 20526);

    addCharacter(20528);
    addCharacter(20529);
    addCharacter(20540);
    addCharacter(20547);

    // Two long ranges back to back: 20551 to 20565 and 20570 to 20582, with bounds fourteen and
    // twelve apart and 20566 through 20569 left out between them.
    addRange(20551, 20565);
    addRange(20570, 20582);

    addCharacter(20585);
    addCharacter(20588);
    addCharacter(20590);
    addCharacter(20591);

    addRange(20593, 20600);

    addCharacter(20605);
    addCharacter(20608);
    addCharacter(20611);
    addCharacter(20613);
    addCharacter(20617);
    addCharacter(20619);
    addCharacter(20622);

    // Bounds 20625 and 20639 are fourteen apart.
    addRange(20625, 20639);

    addCharacter(20642);
    addCharacter(20643);
    addCharacter(20652);
    addCharacter(20653);
    addCharacter(20655);
    addCharacter(20656);

    // Three ranges run close here: 20658 to 20674, 20677 to 20683 and 20685 to 20719, missing only
    // 20675, 20676 and 20684 between them. The last has bounds 34 apart, the widest span passed to
    // addRange anywhere in this constructor.
    addRange(20658, 20674);
    addRange(20677, 20683);

    addRange(20685, 20719);

    addCharacter(20721);
    addCharacter(20724);
    addCharacter(20725);
    addCharacter(20729);
    addCharacter(20731);

    // Bounds 20736 and 20767 are 31 apart, the second widest span in the constructor. It follows
    // the single 20731 after the four values 20732 through 20735 are skipped, and is followed by
    // 20769, which skips 20768.
    addRange(20736, 20767);

    addCharacter(20769);
    addCharacter(20770);
    addCharacter(20772);
    addCharacter(20778);
    addCharacter(20780);
    addCharacter(20786);
    addCharacter(20790);
    addCharacter(20791);
    addCharacter(20795);
    addCharacter(20796);
    addCharacter(20800);
    addCharacter(20801);

    addRange(20804, 20809);
    addRange(20811, 20814);

    addCharacter(20817);
    addCharacter(20818);
    addCharacter(20820);
    addCharacter(20837);

    addRange(20839, 20846);

    addCharacter(20849);

    addRange(20853, 20857);

    addCharacter(20860);
    addCharacter(20864);
    addCharacter(20870);
    addCharacter(20873);
    addCharacter(20876);
    addCharacter(20877);
    addCharacter(20881);
    addCharacter(20882);
    addCharacter(20896);
    addCharacter(20898);
    addCharacter(20901);
    addCharacter(20902);
    addCharacter(20906);
    addCharacter(20908);
    addCharacter(20912);
    addCharacter(20914);
    addCharacter(20917);
    addCharacter(20919);
    addCharacter(20936);
    addCharacter(20937);
    addCharacter(20956);
    addCharacter(20957);
    addCharacter(20959);
    addCharacter(20961);
    addCharacter(20976);
    addCharacter(20977);
    addCharacter(20982);

    addRange(20984, 20986);

    addCharacter(20989);
    addCharacter(20992);
    addCharacter(20993);
    addCharacter(20995);
    addCharacter(20996);
    addCharacter(20998);
    addCharacter(21002);
    addCharacter(21003);
    addCharacter(21006);
    addCharacter(21009);
    addCharacter(21015);

    // A blank line separates 21015 from 21021 without a range between them; blank lines in this
    // constructor are layout only and mark no grouping that the code uses.
    addCharacter(21021);
    addCharacter(21024);
    addCharacter(21028);
    addCharacter(21029);
    addCharacter(21033);
    addCharacter(21035);

    addCharacter(21038);
    addCharacter(21040);

    addRange(21046, 21052);

    addCharacter(21057);
    addCharacter(21063);

    addRange(21065, 21070);

    addCharacter(21076);
    addCharacter(21083);
    addCharacter(21085);
    addCharacter(21097);
    addCharacter(21098);
    addCharacter(21106);
    addCharacter(21108);
    addCharacter(21109);
    addCharacter(21111);
    addCharacter(21119);
    addCharacter(21123);

    addRange(21127, 21130);

    addCharacter(21133);
    addCharacter(21137);
    addCharacter(21147);
    addCharacter(21151);
    addCharacter(21152);
    addCharacter(21155);

    addRange(21161, 21165);

    addCharacter(21173);
    addCharacter(21177);
    addCharacter(21185);
    addCharacter(21191);
    addCharacter(21193);
    addCharacter(21202);

    addRange(21205, 21209);

    addCharacter(21211);

    addRange(21213, 21220);

    addCharacter(21222);
    addCharacter(21235);
    addCharacter(21237);
    addCharacter(21240);
    addCharacter(21242);
    addCharacter(21243);
    addCharacter(21246);
    addCharacter(21247);
    addCharacter(21248);
    addCharacter(21253);
    addCharacter(21254);
    addCharacter(21256);
    addCharacter(21271);
    addCharacter(21280);
    addCharacter(21281);
    addCharacter(21283);
    addCharacter(21295);
    addCharacter(21305);
    addCharacter(21306);
    addCharacter(21312);
    addCharacter(21313);
    addCharacter(21315);
    addCharacter(21319);
    addCharacter(21320);

    addRange(21329, 21332);

    addCharacter(21335);
    addCharacter(21338);
    addCharacter(21340);
    addCharacter(21344);
    addCharacter(21345);

    addRange(21359, 21363);

    addCharacter(21365);

    addRange(21367, 21369);

    addCharacter(21371);
    addCharacter(21373);
    addCharacter(21380);
    addCharacter(21400);
    addCharacter(21402);
    addCharacter(21407);
    addCharacter(21408);
    addCharacter(21413);
    addCharacter(21414);
    addCharacter(21416);
    addCharacter(21421);
    addCharacter(21426);
    addCharacter(21435);
    addCharacter(21443);

    addRange(21448, 21453);

    addCharacter(21460);
    addCharacter(21462);
    addCharacter(21463);
    addCharacter(21467);

    // 21471 to 21478 and 21480 to 21491 are split only by 21479; the second has bounds eleven
    // apart.
    addRange(21471, 21478);

    addRange(21480, 21491);

    addCharacter(21496);
    addCharacter(21505);
    addCharacter(21507);
    addCharacter(21508);

    addRange(21512, 21514);
    addRange(21516, 21522);

    addCharacter(21534);
    addCharacter(21542);
    addCharacter(21543);
    addCharacter(21547);
    addCharacter(21555);
    addCharacter(21557);
    addCharacter(21560);
    addCharacter(21561);
    addCharacter(21563);
    addCharacter(21564);

    addRange(21566, 21568);

    addCharacter(21570);
    addCharacter(21571);
    addCharacter(21574);
    addCharacter(21578);
    addCharacter(21584);
    addCharacter(21585);
    addCharacter(21608);

    addRange(21627, 21629);

    addCharacter(21638);
    addCharacter(21644);
    addCharacter(21647);
    addCharacter(21648);
    addCharacter(21654);
    addCharacter(21668);
    addCharacter(21683);
    addCharacter(21688);
    addCharacter(21691);
    addCharacter(21693);
    addCharacter(21696);
    addCharacter(21697);
    addCharacter(21700);
    addCharacter(21704);
    addCharacter(21705);
    addCharacter(21729);
    addCharacter(21733);
    addCharacter(21734);
    addCharacter(21738);
    addCharacter(21741);
    addCharacter(21742);
    addCharacter(21746);
    addCharacter(21754);
    addCharacter(21756);
    addCharacter(21767);
    addCharacter(21776);
    addCharacter(21780);
    addCharacter(21806);
    addCharacter(21807);
    addCharacter(21809);
    addCharacter(21816);
    addCharacter(21828);
    addCharacter(21830);
    addCharacter(21839);
    addCharacter(21843);
    addCharacter(21855);
    addCharacter(21857);
    addCharacter(21860);
    addCharacter(21861);

    addRange(21890, 21892);

    addCharacter(21895);
    addCharacter(21897);
    addCharacter(21898);
    addCharacter(21912);
    addCharacter(21914);
    addCharacter(21916);
    addCharacter(21917);
    addCharacter(21930);
    addCharacter(21932);
    addCharacter(21934);
    addCharacter(21947);
    addCharacter(21959);
    addCharacter(21987);
    addCharacter(22007);
    addCharacter(22016);
    addCharacter(22021);
    addCharacter(22025);
    addCharacter(22038);
    addCharacter(22039);
    addCharacter(22043);
    addCharacter(22070);
    addCharacter(22075);
    addCharacter(22079);
    addCharacter(22081);
    // The singles jump from 22081 to 22196, a difference of 115 with no call in between.
    addCharacter(22196);
    addCharacter(22197);
    addCharacter(22199);
    addCharacter(22210);
    addCharacter(22218);
    addCharacter(22221);
    addCharacter(22225);
    addCharacter(22234);
    addCharacter(22235);
    addCharacter(22238);
    addCharacter(22240);
    addCharacter(22241);
    addCharacter(22256);
    addCharacter(22275);
    addCharacter(22280);
    addCharacter(22283);
    addCharacter(22290);
    addCharacter(22291);
    addCharacter(22294);
    addCharacter(22296);
    addCharacter(22303);
    addCharacter(22312);
    addCharacter(22320);
    addCharacter(22352);
    addCharacter(22353);
    addCharacter(22359);
    addCharacter(22369);
    addCharacter(22372);
    addCharacter(22378);
    addCharacter(22402);
    addCharacter(22403);
    addCharacter(22411);
    addCharacter(22419);
    addCharacter(22426);
    addCharacter(22435);
    addCharacter(22478);
    addCharacter(22484);
    addCharacter(22519);
    addCharacter(22521);
    addCharacter(22522);
    addCharacter(22530);
    addCharacter(22531);

    addRange(22533, 22535);

    addCharacter(22561);
    addCharacter(22564);
    addCharacter(22570);
    addCharacter(22575);
    addCharacter(22577);
    addCharacter(22580);
    addCharacter(22581);
    addCharacter(22609);
    addCharacter(22612);
    addCharacter(22616);
    addCharacter(22618);
    addCharacter(22622);
    addCharacter(22625);
    addCharacter(22626);
    addCharacter(22642);
    addCharacter(22645);
    addCharacter(22649);
    addCharacter(22659);
    addCharacter(22661);
    addCharacter(22666);
    addCharacter(22675);
    addCharacter(22679);
    addCharacter(22684);
    addCharacter(22686);
    addCharacter(22696);
    addCharacter(22702);
    addCharacter(22718);
    addCharacter(22721);
    addCharacter(22725);
    addCharacter(22727);
    addCharacter(22739);
    addCharacter(22744);
    addCharacter(22751);
    addCharacter(22756);
    addCharacter(22763);
    addCharacter(22764);
    addCharacter(22767);

    addRange(22777, 22779);

    addCharacter(22781);
    addCharacter(22799);
    addCharacter(22805);
    addCharacter(22806);
    addCharacter(22809);
    addCharacter(22810);
    addCharacter(22812);
    addCharacter(22816);
    addCharacter(22818);
    addCharacter(22821);
    addCharacter(22823);

    addRange(22825, 22827);

    addCharacter(22829);
    addCharacter(22830);
    addCharacter(22833);
    addCharacter(22839);
    addCharacter(22846);

    addRange(22855, 22857);

    addCharacter(22863);
    addCharacter(22865);
    addCharacter(22868);
    addCharacter(22871);
    addCharacter(22880);
    addCharacter(22887);
    addCharacter(22894);
    addCharacter(22899);
    addCharacter(22900);
    addCharacter(22902);
    addCharacter(22904);
    addCharacter(22905);

    addRange(22914, 22916);

    addCharacter(22931);
    addCharacter(22937);
    addCharacter(22942);
    addCharacter(22949);
    addCharacter(22952);
    addCharacter(22956);
    addCharacter(22959);
    addCharacter(22963);
    addCharacter(22969);
    addCharacter(22971);
    addCharacter(22974);
    addCharacter(22982);
    addCharacter(22986);
    addCharacter(22989);
    addCharacter(22992);
    addCharacter(22995);
    addCharacter(22996);
    addCharacter(23002);
    addCharacter(23004);
    addCharacter(23005);
    addCharacter(23013);
    addCharacter(23014);
    addCharacter(23016);
    addCharacter(23018);
    addCharacter(23019);
    addCharacter(23032);
    addCharacter(23035);
    addCharacter(23039);
    addCharacter(23041);
    addCharacter(23043);
    addCharacter(23052);
    addCharacter(23064);
    addCharacter(23067);
    addCharacter(23071);
    addCharacter(23072);
    addCharacter(23077);
    addCharacter(23094);
    addCharacter(23104);
    addCharacter(23105);
    addCharacter(23110);
    addCharacter(23113);
    addCharacter(23123);
    addCharacter(23130);
    addCharacter(23138);
    addCharacter(23142);
    addCharacter(23167);
    addCharacter(23186);
    addCharacter(23194);
    addCharacter(23195);
    addCharacter(23219);
    addCharacter(23229);
    addCharacter(23233);
    addCharacter(23234);
    addCharacter(23241);
    addCharacter(23254);
    addCharacter(23265);
    addCharacter(23267);
    addCharacter(23270);
    addCharacter(23280);
    addCharacter(23308);
    addCharacter(23344);
    addCharacter(23348);
    addCharacter(23351);
    addCharacter(23352);
    addCharacter(23360);
    addCharacter(23372);
    addCharacter(23376);
    addCharacter(23377);

    // Ranges 23379 to 23384 and 23394 to 23396 bracket the singles 23386, 23388, 23389 and 23391.
    // Within this stretch 23385, 23387, 23390, 23392 and 23393 are therefore the only values left
    // out.
    addRange(23379, 23384);

    addCharacter(23386);
    addCharacter(23388);
    addCharacter(23389);
    addCharacter(23391);

    addRange(23394, 23396);

    addCharacter(23401);
    addCharacter(23403);
    addCharacter(23404);
    addCharacter(23408);
    addCharacter(23413);
    addCharacter(23416);
    addCharacter(23418);
    addCharacter(23421);
    addCharacter(23423);
    addCharacter(23427);

    addRange(23429, 23433);

    addCharacter(23435);
    addCharacter(23436);
    addCharacter(23439);

    // Bounds 23447 to 23452 and 23458 to 23462 leave 23453 through 23457 out.
    addRange(23447, 23452);
    addRange(23458, 23462);

    addCharacter(23470);
    addCharacter(23472);
    addCharacter(23475);
    addCharacter(23476);
    addCharacter(23478);
    addCharacter(23481);
    addCharacter(23487);

    addRange(23490, 23495);

    addCharacter(23500);
    addCharacter(23504);
    addCharacter(23515);
    addCharacter(23516);
    addCharacter(23518);
    addCharacter(23519);
    addCharacter(23521);
    addCharacter(23522);

    addRange(23524, 23529);

    addCharacter(23531);
    addCharacter(23532);
    addCharacter(23534);
    addCharacter(23541);
    addCharacter(23542);
    addCharacter(23544);
    addCharacter(23546);
    addCharacter(23553);
    addCharacter(23556);
    addCharacter(23557);

    // 23559 to 23563 and 23565 to 23567 are split only by 23564, and the single 23569 follows
    // after 23568 is skipped.
    addRange(23559, 23563);
    addRange(23565, 23567);

    addCharacter(23569);
    addCharacter(23574);
    addCharacter(23578);
    addCharacter(23588);
    addCharacter(23601);
    addCharacter(23609);
    addCharacter(23610);
    addCharacter(23612);

    addRange(23614, 23617);

    addCharacter(23621);
    addCharacter(23627);

    addRange(23629, 23631);

    addCharacter(23633);
    addCharacter(23643);
    addCharacter(23648);
    addCharacter(23653);
    addCharacter(23663);
    addCharacter(23665);
    addCharacter(23673);
    addCharacter(23680);
    addCharacter(23692);
    addCharacter(23696);
    addCharacter(23700);
    addCharacter(23713);
    addCharacter(23721);
    addCharacter(23723);
    addCharacter(23724);
    addCharacter(23729);
    addCharacter(23731);
    addCharacter(23735);
    addCharacter(23736);
    addCharacter(23738);
    addCharacter(23762);
    addCharacter(23769);
    addCharacter(23784);
    addCharacter(23786);
    addCharacter(23791);
    addCharacter(23798);
    addCharacter(23805);
    addCharacter(23814);
    addCharacter(23815);
    addCharacter(23825);

    addRange(23828, 23831);

    addCharacter(23833);
    addCharacter(23834);
    addCharacter(23842);
    addCharacter(23849);
    addCharacter(23856);
    addCharacter(23879);
    addCharacter(23883);
    addCharacter(23884);
    addCharacter(23888);
    addCharacter(23904);
    addCharacter(23913);
    // Another wide gap: nothing is added between 23913 and 23997, a difference of 84.
    addCharacter(23997);
    addCharacter(24013);
    addCharacter(24018);
    addCharacter(24020);
    addCharacter(24022);
    addCharacter(24029);
    addCharacter(24030);
    addCharacter(24033);
    addCharacter(24034);

    addRange(24037, 24040);

    addCharacter(24043);
    addCharacter(24046);

    addRange(24049, 24053);

    addCharacter(24055);
    addCharacter(24059);

    addRange(24061, 24063);

    addCharacter(24066);
    addCharacter(24067);
    addCharacter(24076);
    addCharacter(24078);
    addCharacter(24081);
    addCharacter(24085);
    addCharacter(24091);
    addCharacter(24093);
    addCharacter(24101);
    addCharacter(24107);
    addCharacter(24109);
    addCharacter(24115);
    addCharacter(24118);
    addCharacter(24120);
    addCharacter(24125);
    addCharacter(24131);
    addCharacter(24148);
    addCharacter(24149);
    addCharacter(24155);
    addCharacter(24159);
    addCharacter(24161);
    addCharacter(24163);
    addCharacter(24171);
    addCharacter(24172);

    // Three ranges separated by single gaps: 24178 to 24180, 24182 to 24185 and 24187 to 24190
    // leave out only 24181 and 24186.
    addRange(24178, 24180);
    addRange(24182, 24185);
    addRange(24187, 24190);

    addCharacter(24193);
    addCharacter(24202);
    addCharacter(24207);

    addRange(24213, 24215);

    addCharacter(24218);
    addCharacter(24220);
    addCharacter(24224);
    addCharacter(24230);
    addCharacter(24231);
    addCharacter(24237);

    addRange(24244, 24248);

    addCharacter(24254);
    addCharacter(24257);
    addCharacter(24258);

    addRange(24264, 24267);

    addCharacter(24278);
    addCharacter(24282);
    addCharacter(24285);
    addCharacter(24287);
    addCharacter(24288);
    addCharacter(24290);
    addCharacter(24291);
    addCharacter(24294);
    addCharacter(24307);

    addRange(24309, 24312);
    addRange(24314, 24316);

    addCharacter(24320);
    addCharacter(24321);
    addCharacter(24324);
    addCharacter(24331);
    addCharacter(24335);

    addRange(24339, 24341);

    addCharacter(24343);
    addCharacter(24344);
    addCharacter(24351);
    addCharacter(24361);
    addCharacter(24373);
    addCharacter(24375);
    addCharacter(24380);
    addCharacter(24384);
    addCharacter(24392);
    addCharacter(24394);
    addCharacter(24398);
    addCharacter(24407);
    addCharacter(24418);
    addCharacter(24420);
    addCharacter(24422);

    addRange(24425, 24429);

    addCharacter(24432);
    addCharacter(24433);
    addCharacter(24439);
    addCharacter(24441);
    addCharacter(24444);
    addCharacter(24448);
    addCharacter(24449);
    addCharacter(24453);

    addRange(24456, 24460);
    addRange(24464, 24466);

    addCharacter(24471);
    addCharacter(24478);
    addCharacter(24481);
    addCharacter(24489);
    addCharacter(24490);
    addCharacter(24494);
    addCharacter(24501);
    addCharacter(24503);
    addCharacter(24544);
    addCharacter(24548);
    addCharacter(24555);
    addCharacter(24565);
    addCharacter(24573);
    addCharacter(24575);
    addCharacter(24590);
    addCharacter(24605);
    addCharacter(24608);
    addCharacter(24613);
    addCharacter(24615);
    addCharacter(24616);
    addCharacter(24625);
    addCharacter(24629);
    addCharacter(24642);
    addCharacter(24643);
    addCharacter(24646);
    addCharacter(24650);
    addCharacter(24658);
    addCharacter(24665);
    addCharacter(24674);
    addCharacter(24676);

    addRange(24680, 24685);

    addCharacter(24687);
    addCharacter(24693);
    addCharacter(24703);
    addCharacter(24709);
    addCharacter(24713);
    addCharacter(24717);
    addCharacter(24724);
    addCharacter(24726);
    addCharacter(24730);
    addCharacter(24735);
    addCharacter(24736);
    addCharacter(24739);
    addCharacter(24744);
    addCharacter(24754);

    addRange(24756, 24758);

    addCharacter(24760);
    addCharacter(24773);
    addCharacter(24785);
    addCharacter(24789);
    addCharacter(24792);
    addCharacter(24796);
    addCharacter(24799);
    addCharacter(24800);
    addCharacter(24801);
    addCharacter(24806);
    addCharacter(24816);
    addCharacter(24819);
    addCharacter(24822);
    addCharacter(24826);
    addCharacter(24833);
    addCharacter(24836);
    addCharacter(24840);
    addCharacter(24841);

    addRange(24845, 24848);

    addCharacter(24853);
    addCharacter(24854);
    addCharacter(24858);
    addCharacter(24859);
    addCharacter(24876);
    addCharacter(24880);
    addCharacter(24892);
    addCharacter(24903);
    addCharacter(24904);

    // 24906 to 24910 starts right after the single 24904, so only 24905 separates them.
    addRange(24906, 24910);

    addCharacter(24917);
    addCharacter(24920);
    addCharacter(24922);
    addCharacter(24927);
    addCharacter(24930);
    addCharacter(24931);
    addCharacter(24935);
    addCharacter(24939);
    addCharacter(24940);
    addCharacter(24942);
    addCharacter(24943);
    addCharacter(24944);
    addCharacter(24950);
    addCharacter(24951);
    addCharacter(24956);
    addCharacter(24958);
    addCharacter(24962);
    addCharacter(24967);
    addCharacter(24976);
    addCharacter(24977);
    addCharacter(24986);
    addCharacter(24989);
    addCharacter(24996);
    addCharacter(25004);
    addCharacter(25006);
    addCharacter(25010);
    addCharacter(25014);
    addCharacter(25026);
    addCharacter(25027);

    addRange(25030, 25035);

    addCharacter(25037);
    addCharacter(25045);

    // After 25045 the next value is 25077, where a range to 25080 begins, so the 31 values in
    // between are not added.
    addRange(25077, 25080);

    addCharacter(25082);
    addCharacter(25084);
    addCharacter(25086);
    addCharacter(25087);
    addCharacter(25088);
    addCharacter(25095);
    addCharacter(25096);
    addCharacter(25098);

    // Same pattern as above: 25100 to 25102, 25104 to 25106 and 25108 to 25110, each with bounds
    // two apart, leave out only 25103 and 25107.
    addRange(25100, 25102);
    addRange(25104, 25106);
    addRange(25108, 25110);

    addCharacter(25114);
    addCharacter(25115);
    addCharacter(25119);
    addCharacter(25130);
    addCharacter(25136);
    addCharacter(25138);
    addCharacter(25140);
    addCharacter(25142);

    addRange(25149, 25153);
    addRange(25159, 25161);

    addCharacter(25163);
    addCharacter(25165);
    addCharacter(25166);

    addRange(25169, 25172);

    addCharacter(25176);
    addCharacter(25179);
    addCharacter(25187);

    addRange(25197, 25199);

    addCharacter(25203);
    addCharacter(25204);
    addCharacter(25212);

    addRange(25214, 25216);

    addCharacter(25220);
    addCharacter(25226);
    addCharacter(25233);
    addCharacter(25235);

    addRange(25237, 25240);

    addCharacter(25243);
    addCharacter(25265);
    addCharacter(25269);
    addCharacter(25273);
    addCharacter(25276);
    addCharacter(25277);
    addCharacter(25282);

    // Bounds 25284 and 25293 are nine apart. The singles 25295 and 25302 and the ranges up to
    // 25308 that follow leave 25294, 25296, 25297, 25301 and 25303 out.
    addRange(25284, 25293);

    addCharacter(25295);

    addRange(25298, 25300);

    addCharacter(25302);

    addRange(25304, 25308);

    addCharacter(25324);
    addCharacter(25329);
    addCharacter(25332);
    addCharacter(25335);
    addCharacter(25337);
    addCharacter(25342);
    addCharacter(25343);
    addCharacter(25345);
    addCharacter(25351);
    addCharacter(25353);
    addCharacter(25361);
    addCharacter(25366);
    addCharacter(25387);
    addCharacter(25391);
    addCharacter(25402);
    addCharacter(25407);
    addCharacter(25414);
    addCharacter(25417);

    addRange(25421, 25424);

    addCharacter(25447);
    addCharacter(25448);
    addCharacter(25458);
    addCharacter(25463);
    addCharacter(25467);
    addCharacter(25475);
    addCharacter(25484);
    addCharacter(25487);
    addCharacter(25488);
    addCharacter(25490);
    addCharacter(25496);
    addCharacter(25497);

    // Bounds 25505 and 25514 are nine apart.
    addRange(25505, 25514);

    addCharacter(25536);
    addCharacter(25545);
    addCharacter(25549);

    addRange(25551, 25554);

    addCharacter(25558);
    addCharacter(25562);
    addCharacter(25569);
    addCharacter(25571);
    addCharacter(25577);
    addCharacter(25581);
    addCharacter(25582);
    addCharacter(25588);

    // Bounds 25591 and 25594 are three apart; the next call jumps to 25615.
    addRange(25591, 25594);

    addCharacter(25615);
    addCharacter(25619);
    addCharacter(25622);
    addCharacter(25628);
    addCharacter(25630);
    addCharacter(25637);
    addCharacter(25639);
    addCharacter(25654);
    addCharacter(25658);
    addCharacter(25684);
    addCharacter(25703);
    addCharacter(25711);
    addCharacter(25720);
    addCharacter(25721);
    addCharacter(25736);
    addCharacter(25745);
    addCharacter(25746);
    addCharacter(25754);
    addCharacter(25758);

    // 25763 to 25765 and 25771 to 25774, with the single 25769 between them, leave 25766 through
    // 25768 and 25770 out.
    addRange(25763, 25765);

    addCharacter(25769);

    addRange(25771, 25774);

    addCharacter(25776);
    addCharacter(25778);
    addCharacter(25788);
    addCharacter(25791);
    addCharacter(25793);
    addCharacter(25796);
    addCharacter(25797);
    addCharacter(25799);
    addCharacter(25802);
    addCharacter(25803);
    addCharacter(25805);
    addCharacter(25806);
    addCharacter(25810);
    addCharacter(25812);
    addCharacter(25813);
    addCharacter(25816);
    addCharacter(25818);
    addCharacter(25824);
    addCharacter(25825);
    addCharacter(25831);

    addRange(25840, 25842);

    addCharacter(25844);
    addCharacter(25850);
    addCharacter(25854);
    addCharacter(25884);
    addCharacter(25885);
    addCharacter(25892);

    addRange(25898, 25900);

    addCharacter(25903);
    addCharacter(25910);
    addCharacter(25912);
    addCharacter(25913);
    addCharacter(25918);
    addCharacter(25919);
    addCharacter(25925);
    addCharacter(25927);
    addCharacter(25928);

    // 25933 to 25935, the single 25937 and 25942 to 25945 leave 25936 and 25938 through 25941 out.
    addRange(25933, 25935);

    addCharacter(25937);

    addRange(25942, 25945);

    addCharacter(25950);
    addCharacter(25954);
    addCharacter(25955);
    addCharacter(25964);
    addCharacter(25965);
    addCharacter(25970);
    addCharacter(25972);
    addCharacter(25973);
    addCharacter(25975);
    addCharacter(25976);
    addCharacter(25986);
    addCharacter(25987);
    addCharacter(25991);
    addCharacter(25996);
    addCharacter(26000);
    addCharacter(26001);
    addCharacter(26007);
    addCharacter(26009);
    addCharacter(26011);
    addCharacter(26012);
    addCharacter(26015);
    // 26017 is the last and largest value added; any new value above it belongs after this line to
    // keep the ascending order.
    addCharacter(26017);

  }

  /**
   * Adds the specified range.
   * @param beginRange Start of the range to add
   * @param endRange End of the range to add
   * @return The range that was added
   */
  private CharacterRange addRange(int beginRange, int endRange) {
    // The label is the same literal as the one given to super in the constructor, not read back
    // from the set, so the two must be changed together. Bounds are passed in the order received
    // and nothing here compares them, so the literals in the constructor are what keep each begin
    // value below its end value.
    CharacterRange range = new CharacterRange("CJK Unified Ideographs - Traditional Chinese", beginRange, endRange);
    // Hands the new range to the inherited add, in the same order as the constructor calls this
    // helper.
    add(range);
    // The constructor discards the returned range at every call; returning it has no effect on
    // what the set contains.
    return range;
  }


  /**
   * Ignores args. It initialises, builds one set and prints its name and size in the form Set
   * name=[...], size=[...].
   */
  public static void main(String [] args) {

    // Bootstrap.init() runs before the set is constructed. Keep that order when reusing this entry
    // point.
    Bootstrap.init();
    // Held as CharacterSet because the output below uses only getName and getSize; whether getSize
    // counts individual values or added entries depends on the base class.
    CharacterSet set = new CjkUnifiedTraditional();
    // Output some sample info
    System.out.println(new StringBuilder("Set name=[")
        .append(set.getName()).append("], size=[").append(set.getSize()).append("]").toString());

  }

}
