-- Schema and data of the guide, run once when the database is created.
-- A guide with super_id 0 shows alone; a mode guide with super_id -1 lists the guides whose
-- super_id is its Id.
CREATE TABLE TravelGuide (Id INTEGER PRIMARY KEY AUTOINCREMENT, super_id INTEGER, name TEXT, content TEXT);
CREATE TABLE Videos (Id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, video_hash_id TEXT);
CREATE TABLE TravelApp (Id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, app_id TEXT);

INSERT INTO TravelGuide VALUES (1, -1, 'Understand', '<p>Da Lat is a highland city in Lam Dong province.</p>');
INSERT INTO TravelGuide VALUES (2, 0, 'Weather', '<p>Da Lat sits at about 1,500 m, so it stays cool all year: days of 18 to 25 &deg;C, cold nights. The rainy season runs from May to October.</p>');
INSERT INTO TravelGuide VALUES (3, -1, 'Get in', '<p>Most visitors fly in or come by overnight bus.</p>');
INSERT INTO TravelGuide VALUES (4, -1, 'Get around', '<p>The centre is small enough to walk; go further by motorbike or taxi.</p>');
INSERT INTO TravelGuide VALUES (5, -1, 'Seeing', '<p>Lakes, gardens, old villas and waterfalls.</p>');
INSERT INTO TravelGuide VALUES (6, 0, 'Buying', '<p>The central market sells <b>strawberries</b>, artichoke tea, dried fruit and knitted wool. Agree on prices before you buy.</p>');
INSERT INTO TravelGuide VALUES (7, 0, 'Doing', '<p>Canyoning, cycling round the lake, a ride on the cable car and a coffee farm tour fill a few days.</p>');
INSERT INTO TravelGuide VALUES (8, -1, 'Eating', '<p>Cool weather makes hot pots and grilled street food the local favourites.</p>');
INSERT INTO TravelGuide VALUES (9, 0, 'Drinking', '<p>Try hot soy milk at the night market, local coffee and Da Lat red wine.</p>');
INSERT INTO TravelGuide VALUES (10, -1, 'Hotels', '<p>Rooms range from family guest houses to old French villas.</p>');
INSERT INTO TravelGuide VALUES (11, 0, 'Stay safe', '<p>Da Lat is calm. Wear a helmet on a motorbike, keep a jacket for the night and watch your bag in crowded markets.</p>');
INSERT INTO TravelGuide VALUES (12, 0, 'Cope', '<p>ATMs and pharmacies are around the central market. Most guest houses have Wi-Fi.</p>');
INSERT INTO TravelGuide VALUES (13, 0, 'Contact', '<p>Emergency numbers: police <b>113</b>, fire <b>114</b>, ambulance <b>115</b>.</p>');
INSERT INTO TravelGuide VALUES (14, 0, 'Get out', '<p>Buses leave daily for Nha Trang, Mui Ne and Ho Chi Minh City.</p>');
INSERT INTO TravelGuide VALUES (15, 1, 'History', '<p>The French founded Da Lat as a hill station at the end of the 19th century.</p>');
INSERT INTO TravelGuide VALUES (16, 1, 'People', '<p>Besides the Kinh, the K''Ho and other highland peoples live around the city.</p>');
INSERT INTO TravelGuide VALUES (17, 3, 'By plane', '<p>Lien Khuong airport is 30 km south of the city; shuttle buses meet the flights.</p>');
INSERT INTO TravelGuide VALUES (18, 3, 'By bus', '<p>Sleeper buses run from Ho Chi Minh City in about seven hours.</p>');
INSERT INTO TravelGuide VALUES (19, 4, 'Motorbike', '<p>Hotels rent motorbikes by the day; roads out of town are hilly.</p>');
INSERT INTO TravelGuide VALUES (20, 4, 'Taxi', '<p>Metered taxis wait around the central market.</p>');
INSERT INTO TravelGuide VALUES (21, 5, 'Xuan Huong Lake', '<p>The lake in the heart of the city, with a path all the way round.</p>');
INSERT INTO TravelGuide VALUES (22, 5, 'Crazy House', '<p>A guest house built like a tree, open to visitors by day.</p>');
INSERT INTO TravelGuide VALUES (23, 5, 'Datanla Falls', '<p>Waterfalls south of town, reached on foot or by an alpine coaster.</p>');
INSERT INTO TravelGuide VALUES (24, 8, 'Local dishes', '<p>Look for grilled rice paper, pork meatball soup and artichoke hot pot.</p>');
INSERT INTO TravelGuide VALUES (25, 8, 'Night market', '<p>Food stalls open at dusk on the steps below the central market.</p>');
INSERT INTO TravelGuide VALUES (26, 10, 'Budget', '<p>Guest houses near the market start at a few dollars a night.</p>');
INSERT INTO TravelGuide VALUES (27, 10, 'Mid-range', '<p>Villa hotels on the hills offer gardens and views of the valley.</p>');

INSERT INTO Videos VALUES (1, 'Xuan Huong Lake', 'dlXuanHuong');
INSERT INTO Videos VALUES (2, 'Da Lat Night Market', 'dlNightMkt1');
INSERT INTO Videos VALUES (3, 'Datanla Falls', 'dlDatanla01');
